/*
 * Looks up the four annotated views of ColorFragPicker by id in the source view, casts them into
 * the fragment's fields and returns an unbinder for the fragment. Each lookup is required. The
 * quoted field names label the error raised when a view is absent from the layout.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetra.watchface.bdroid.R;

public class ColorFragPicker$$ViewBinder<T extends ColorFragPicker> implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    ColorFragPicker fragment = (ColorFragPicker) target;
    ColorFragPickerUnbinder unbinder = new ColorFragPickerUnbinder<>(fragment);
    fragment.mApply = Finder.castView(finder.findRequiredView(source, R.id.btn_apply, "field 'mApply'"));
    fragment.picker = Finder.castView(finder.findRequiredView(source, R.id.picker, "field 'picker'"));
    fragment.valueBar = Finder.castView(finder.findRequiredView(source, R.id.valuebar, "field 'valueBar'"));
    fragment.saturationBar = Finder.castView(finder.findRequiredView(source, R.id.saturationbar, "field 'saturationBar'"));
    return unbinder;
  }
}
