package com.bradetra.watchface.bdroid.fragment;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.ui.RoundedImageView;

public class DesignExtrasFrag$$ViewBinder<T extends DesignExtrasFrag> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    DesignExtrasFragUnbinder unbinder = new DesignExtrasFragUnbinder<>(target);

    target.ibLogoColor = (RoundedImageView) Finder.castView((View) finder.findRequiredView(source, R.id.logo_color,
        "field 'ibLogoColor'"));
    target.swLogo = (SwitchCompat) Finder.castView((View) finder.findRequiredView(source, R.id.logo_enable,
        "field 'swLogo'"));
    target.swDroidLights = (SwitchCompat) Finder.castView((View) finder.findRequiredView(source, R.id.droid_lights_enable,
        "field 'swDroidLights'"));
    target.mLogoText = (TextView) Finder.castView((View) finder.findRequiredView(source, R.id.logo_text,
        "field 'mLogoText'"));
    target.spShortcutLeft = (AppCompatSpinner) Finder.castView((View) finder.findRequiredView(source, R.id.shortcut_left,
        "field 'spShortcutLeft'"));
    target.spShortcutTop = (AppCompatSpinner) Finder.castView((View) finder.findRequiredView(source, R.id.shortcut_top,
        "field 'spShortcutTop'"));
    return unbinder;
  }
}
