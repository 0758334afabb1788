/*
 * Looks up the four annotated views of ColorFragHex by id in the source view, casts them into the
 * fragment's fields and returns an unbinder for the fragment. Each lookup is required. The quoted
 * field names label the error raised when a view is absent from the layout.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetra.watchface.bdroid.R;

public class ColorFragHex$$ViewBinder<T extends ColorFragHex> implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    ColorFragHex fragment = (ColorFragHex) target;
    ColorFragHexUnbinder unbinder = new ColorFragHexUnbinder<>(fragment);
    fragment.mApply = Finder.castView(finder.findRequiredView(source, R.id.btn_apply, "field 'mApply'"));
    fragment.etHex = Finder.castView(finder.findRequiredView(source, R.id.color_text_hex, "field 'etHex'"));
    fragment.etHexLayout = Finder.castView(finder.findRequiredView(source, R.id.editTextLayout, "field 'etHexLayout'"));
    fragment.ibColorHex = Finder.castView(finder.findRequiredView(source, R.id.colorhex, "field 'ibColorHex'"));
    return unbinder;
  }
}
