/*
 * Keeps a reference to the DesignWidgetsFrag instance passed to its constructor, serving as that
 * fragment's own ButterKnife Unbinder.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;

public final class DesignWidgetsFragUnbinder<T extends DesignWidgetsFrag> implements Unbinder {
  private T target;

  protected DesignWidgetsFragUnbinder(T target) {
    this.target = target;
  }
}
