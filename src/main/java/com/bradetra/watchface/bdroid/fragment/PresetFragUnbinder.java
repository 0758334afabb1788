/*
 * Keeps a reference to the PresetFrag instance passed to its constructor, serving as that
 * fragment's ButterKnife Unbinder.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;

public final class PresetFragUnbinder<T extends PresetFrag> implements Unbinder {
  private T target;

  protected PresetFragUnbinder(T target) {
    this.target = target;
  }
}
