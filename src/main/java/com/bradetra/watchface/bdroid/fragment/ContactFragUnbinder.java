/*
 * Keeps a reference to the ContactFrag instance passed to its constructor, serving as that
 * fragment's ButterKnife Unbinder.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;

public final class ContactFragUnbinder<T extends ContactFrag> implements Unbinder {
  private T target;

  protected ContactFragUnbinder(T target) {
    this.target = target;
  }
}
