package com.bradetra.watchface.bdroid.fragment;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetra.watchface.bdroid.R;

public class DesignColorsFrag$$ViewBinder<T extends DesignColorsFrag> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    DesignColorsFragUnbinder unbinder = new DesignColorsFragUnbinder<>(target);

    target.spColorPresets = (AppCompatSpinner) Finder.castView((View) finder.findRequiredView(source, R.id.color_presets,
        "field 'spColorPresets'"));
    target.spDialDayNight = (AppCompatSpinner) Finder.castView((View) finder.findRequiredView(source, R.id.dial_daynight,
        "field 'spDialDayNight'"));
    target.swTapColor = (SwitchCompat) Finder.castView((View) finder.findRequiredView(source, R.id.tap_color_enable,
        "field 'swTapColor'"));
    target.chkDayNightDefaults = (CheckBox) Finder.castView((View) finder.findRequiredView(source, R.id.color_defaults,
        "field 'chkDayNightDefaults'"));
    return unbinder;
  }
}
