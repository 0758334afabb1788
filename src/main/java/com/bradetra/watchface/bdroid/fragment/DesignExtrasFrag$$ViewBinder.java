/*
 * Fills six view fields of the target, one after another, from views looked up by id in source;
 * castView casts each view to its field's type, and findRequiredView throws with the quoted field
 * name when an id is missing. The unbinder is made before any field is set and is returned holding
 * the target.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetra.watchface.bdroid.R;

public class DesignExtrasFrag$$ViewBinder<T extends DesignExtrasFrag> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    DesignExtrasFragUnbinder unbinder = new DesignExtrasFragUnbinder<>(target);

    target.ibLogoColor = Finder.castView(finder.findRequiredView(source, R.id.logo_color,
        "field 'ibLogoColor'"));
    target.swLogo = Finder.castView(finder.findRequiredView(source, R.id.logo_enable,
        "field 'swLogo'"));
    target.swDroidLights = Finder.castView(finder.findRequiredView(source, R.id.droid_lights_enable,
        "field 'swDroidLights'"));
    target.mLogoText = Finder.castView(finder.findRequiredView(source, R.id.logo_text,
        "field 'mLogoText'"));
    target.spShortcutLeft = Finder.castView(finder.findRequiredView(source, R.id.shortcut_left,
        "field 'spShortcutLeft'"));
    target.spShortcutTop = Finder.castView(finder.findRequiredView(source, R.id.shortcut_top,
        "field 'spShortcutTop'"));
    return unbinder;
  }
}
