package com.bradetra.watchface.bdroid.fragment;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.ui.RoundedImageView;

public class ColorFragHex$$ViewBinder<T extends ColorFragHex> implements b {
  @Override
  public final Unbinder a(a_2 finder, Object target, Object source) {
    ColorFragHex fragment = (ColorFragHex) target;
    ColorFragHexUnbinder unbinder = new ColorFragHexUnbinder<>(fragment);
    fragment.mApply = (AppCompatButton) a_2.a((View) finder.a(source, R.id.btn_apply, "field 'mApply'"));
    fragment.etHex = (AppCompatEditText) a_2.a((View) finder.a(source, R.id.color_text_hex, "field 'etHex'"));
    fragment.etHexLayout = (TextInputLayout) a_2.a((View) finder.a(source, R.id.editTextLayout, "field 'etHexLayout'"));
    fragment.ibColorHex = (RoundedImageView) a_2.a((View) finder.a(source, R.id.colorhex, "field 'ibColorHex'"));
    return unbinder;
  }
}
