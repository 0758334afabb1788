/*
 * Binds the four views of a DesignColorsFrag to its fields, looking each one up by id in the given
 * source, casting it to the field's declared type and assigning it, then returns the unbinder made
 * for that target.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetra.watchface.bdroid.R;

public class DesignColorsFrag$$ViewBinder<T extends DesignColorsFrag> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    DesignColorsFragUnbinder unbinder = new DesignColorsFragUnbinder<>(target);

    // The quoted field name is passed along so that a view missing from the source can be reported
    // by the field that needed it.
    target.spColorPresets = Finder.castView(finder.findRequiredView(source, R.id.color_presets,
        "field 'spColorPresets'"));
    target.spDialDayNight = Finder.castView(finder.findRequiredView(source, R.id.dial_daynight,
        "field 'spDialDayNight'"));
    target.swTapColor = Finder.castView(finder.findRequiredView(source, R.id.tap_color_enable,
        "field 'swTapColor'"));
    target.chkDayNightDefaults = Finder.castView(finder.findRequiredView(source, R.id.color_defaults,
        "field 'chkDayNightDefaults'"));
    return unbinder;
  }
}
