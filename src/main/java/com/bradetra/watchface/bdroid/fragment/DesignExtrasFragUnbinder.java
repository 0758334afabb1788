/*
 * Keeps a reference to the DesignExtrasFrag instance passed to its constructor, serving as that
 * fragment's ButterKnife Unbinder.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;

public final class DesignExtrasFragUnbinder<T extends DesignExtrasFrag> implements Unbinder {
  private T target;

  protected DesignExtrasFragUnbinder(T target) {
    this.target = target;
  }
}
