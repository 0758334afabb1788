/*
 * Keeps a reference to the DesignAnalogFrag instance passed to its constructor, serving as that
 * fragment's ButterKnife Unbinder.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;

public final class DesignAnalogFragUnbinder<T extends DesignAnalogFrag> implements Unbinder {
  private T target;

  protected DesignAnalogFragUnbinder(T target) {
    this.target = target;
  }
}
