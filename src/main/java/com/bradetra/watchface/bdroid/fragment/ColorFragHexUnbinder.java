/*
 * Keeps a reference to the ColorFragHex instance passed to its constructor, serving as that
 * fragment's ButterKnife Unbinder.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;

public final class ColorFragHexUnbinder<T extends ColorFragHex> implements Unbinder {
  private T target;

  protected ColorFragHexUnbinder(T target) {
    this.target = target;
  }
}
