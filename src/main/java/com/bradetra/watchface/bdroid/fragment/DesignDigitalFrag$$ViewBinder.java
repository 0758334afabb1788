/*
 * Binds the colour swatch and the three switches of a DesignDigitalFrag to its fields, resolving
 * each by id in the given source, casting it to the field's declared type and assigning it, then
 * returns the unbinder made for that target.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetra.watchface.bdroid.R;

public class DesignDigitalFrag$$ViewBinder<T extends DesignDigitalFrag> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    DesignDigitalFragUnbinder unbinder = new DesignDigitalFragUnbinder<>(target);

    // The quoted field name is passed along so that a view missing from the source can be reported
    // by the field that needed it.
    target.ibDigitalColor = Finder.castView(finder.findRequiredView(source, R.id.digital_color,
        "field 'ibDigitalColor'"));
    target.swDigital = Finder.castView(finder.findRequiredView(source, R.id.digital_enable,
        "field 'swDigital'"));
    target.swDigitalBack = Finder.castView(finder.findRequiredView(source, R.id.digital_back_enable,
        "field 'swDigitalBack'"));
    target.swDigitalTwelve = Finder.castView(finder.findRequiredView(source, R.id.digital_twelve_enable,
        "field 'swDigitalTwelve'"));
    return unbinder;
  }
}
