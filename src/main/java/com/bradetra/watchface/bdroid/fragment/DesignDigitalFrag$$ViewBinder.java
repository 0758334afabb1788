package com.bradetra.watchface.bdroid.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.ui.RoundedImageView;

public class DesignDigitalFrag$$ViewBinder<T extends DesignDigitalFrag> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    DesignDigitalFragUnbinder unbinder = new DesignDigitalFragUnbinder<>(target);

    target.ibDigitalColor = (RoundedImageView) Finder.castView((View) finder.findRequiredView(source, R.id.digital_color,
        "field 'ibDigitalColor'"));
    target.swDigital = (SwitchCompat) Finder.castView((View) finder.findRequiredView(source, R.id.digital_enable,
        "field 'swDigital'"));
    target.swDigitalBack = (SwitchCompat) Finder.castView((View) finder.findRequiredView(source, R.id.digital_back_enable,
        "field 'swDigitalBack'"));
    target.swDigitalTwelve = (SwitchCompat) Finder.castView((View) finder.findRequiredView(source, R.id.digital_twelve_enable,
        "field 'swDigitalTwelve'"));
    return unbinder;
  }
}
