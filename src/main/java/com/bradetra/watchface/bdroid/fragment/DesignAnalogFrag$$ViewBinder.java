package com.bradetra.watchface.bdroid.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;

import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.ui.RoundedImageView;

public class DesignAnalogFrag$$ViewBinder<T extends DesignAnalogFrag> implements butterknife.internal.ViewBinder {

    @Override
    public final Unbinder bind(butterknife.internal.Finder finder, Object target, Object source) {
        T fragment = (T) target;
        DesignAnalogFragUnbinder designAnalogFragUnbinder = new DesignAnalogFragUnbinder(fragment);
        fragment.ibHourColor = (RoundedImageView) butterknife.internal.Finder.castView((View) finder.findRequiredView(source, R.id.hour_color, "field 'ibHourColor'"));
        fragment.ibMinuteColor = (RoundedImageView) butterknife.internal.Finder.castView((View) finder.findRequiredView(source, R.id.minute_color, "field 'ibMinuteColor'"));
        fragment.ibSecondColor = (RoundedImageView) butterknife.internal.Finder.castView((View) finder.findRequiredView(source, R.id.second_color, "field 'ibSecondColor'"));
        fragment.ibHourGlowColor = (RoundedImageView) butterknife.internal.Finder.castView((View) finder.findRequiredView(source, R.id.hour_glow_color, "field 'ibHourGlowColor'"));
        fragment.ibMinuteGlowColor = (RoundedImageView) butterknife.internal.Finder.castView((View) finder.findRequiredView(source, R.id.minute_glow_color, "field 'ibMinuteGlowColor'"));
        fragment.ibSecondGlowColor = (RoundedImageView) butterknife.internal.Finder.castView((View) finder.findRequiredView(source, R.id.second_glow_color, "field 'ibSecondGlowColor'"));
        fragment.ibTickColor = (RoundedImageView) butterknife.internal.Finder.castView((View) finder.findRequiredView(source, R.id.dial_tick_color, "field 'ibTickColor'"));
        fragment.swHourGlow = (SwitchCompat) butterknife.internal.Finder.castView((View) finder.findRequiredView(source, R.id.hour_glow_enable, "field 'swHourGlow'"));
        fragment.swMinuteGlow = (SwitchCompat) butterknife.internal.Finder.castView((View) finder.findRequiredView(source, R.id.minute_glow_enable, "field 'swMinuteGlow'"));
        fragment.swSecondGlow = (SwitchCompat) butterknife.internal.Finder.castView((View) finder.findRequiredView(source, R.id.second_glow_enable, "field 'swSecondGlow'"));
        fragment.swSecondSweep = (SwitchCompat) butterknife.internal.Finder.castView((View) finder.findRequiredView(source, R.id.second_sweep, "field 'swSecondSweep'"));
        fragment.swDialTicks = (SwitchCompat) butterknife.internal.Finder.castView((View) finder.findRequiredView(source, R.id.dial_ticks_enable, "field 'swDialTicks'"));
        return designAnalogFragUnbinder;
    }
}
