/*
 * Keeps a reference to the ColorFragPicker instance passed to its constructor, serving as that
 * fragment's ButterKnife Unbinder.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;

public final class ColorFragPickerUnbinder<T extends ColorFragPicker> implements Unbinder {
  private T target;

  protected ColorFragPickerUnbinder(T target) {
    this.target = target;
  }
}
