/*
 * Keeps a reference to the DesignDigitalFrag instance passed to its constructor, serving as that
 * fragment's own ButterKnife Unbinder.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;

public final class DesignDigitalFragUnbinder<T extends DesignDigitalFrag> implements Unbinder {
  private T target;

  protected DesignDigitalFragUnbinder(T target) {
    this.target = target;
  }
}
