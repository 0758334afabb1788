/*
 * Keeps a reference to the AboutFrag instance passed to its constructor, serving as that
 * fragment's ButterKnife Unbinder.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;

public final class AboutFragUnbinder<T extends AboutFrag> implements Unbinder {
  private T target;

  protected AboutFragUnbinder(T target) {
    this.target = target;
  }
}
