package com.bradetra.watchface.bdroid.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.bradetra.watchface.bdroid.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

public class ColorFragPicker$$ViewBinder<T extends ColorFragPicker> implements b {
  @Override
  public final Unbinder a(a_2 finder, Object target, Object source) {
    ColorFragPicker fragment = (ColorFragPicker) target;
    ColorFragPickerUnbinder unbinder = new ColorFragPickerUnbinder<>(fragment);
    fragment.mApply = (Button) a_2.a((View) finder.a(source, R.id.btn_apply, "field 'mApply'"));
    fragment.picker = (ColorPicker) a_2.a((View) finder.a(source, R.id.picker, "field 'picker'"));
    fragment.valueBar = (ValueBar) a_2.a((View) finder.a(source, R.id.valuebar, "field 'valueBar'"));
    fragment.saturationBar = (SaturationBar) a_2.a((View) finder.a(source, R.id.saturationbar, "field 'saturationBar'"));
    return unbinder;
  }
}
