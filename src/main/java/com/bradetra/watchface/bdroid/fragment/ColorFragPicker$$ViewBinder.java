package com.bradetra.watchface.bdroid.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetra.watchface.bdroid.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

public class ColorFragPicker$$ViewBinder<T extends ColorFragPicker> implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    ColorFragPicker fragment = (ColorFragPicker) target;
    ColorFragPickerUnbinder unbinder = new ColorFragPickerUnbinder<>(fragment);
    fragment.mApply = (Button) Finder.castView((View) finder.findRequiredView(source, R.id.btn_apply, "field 'mApply'"));
    fragment.picker = (ColorPicker) Finder.castView((View) finder.findRequiredView(source, R.id.picker, "field 'picker'"));
    fragment.valueBar = (ValueBar) Finder.castView((View) finder.findRequiredView(source, R.id.valuebar, "field 'valueBar'"));
    fragment.saturationBar = (SaturationBar) Finder.castView((View) finder.findRequiredView(source, R.id.saturationbar, "field 'saturationBar'"));
    return unbinder;
  }
}
