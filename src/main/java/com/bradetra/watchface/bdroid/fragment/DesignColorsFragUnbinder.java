/*
 * Keeps a reference to the DesignColorsFrag instance passed to its constructor, serving as that
 * fragment's ButterKnife Unbinder.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;

public final class DesignColorsFragUnbinder<T extends DesignColorsFrag> implements Unbinder {
  private T target;

  protected DesignColorsFragUnbinder(T target) {
    this.target = target;
  }
}
