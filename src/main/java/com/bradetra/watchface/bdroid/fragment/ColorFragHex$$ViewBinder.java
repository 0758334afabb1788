package com.bradetra.watchface.bdroid.fragment;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.ui.RoundedImageView;

public class ColorFragHex$$ViewBinder<T extends ColorFragHex> implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    ColorFragHex fragment = (ColorFragHex) target;
    ColorFragHexUnbinder unbinder = new ColorFragHexUnbinder<>(fragment);
    fragment.mApply = (AppCompatButton) Finder.castView((View) finder.findRequiredView(source, R.id.btn_apply, "field 'mApply'"));
    fragment.etHex = (AppCompatEditText) Finder.castView((View) finder.findRequiredView(source, R.id.color_text_hex, "field 'etHex'"));
    fragment.etHexLayout = (TextInputLayout) Finder.castView((View) finder.findRequiredView(source, R.id.editTextLayout, "field 'etHexLayout'"));
    fragment.ibColorHex = (RoundedImageView) Finder.castView((View) finder.findRequiredView(source, R.id.colorhex, "field 'ibColorHex'"));
    return unbinder;
  }
}
