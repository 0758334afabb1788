package com.bradetra.watchface.bdroid.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;

import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.ui.RoundedImageView;

public class DesignAnalogFrag$$ViewBinder<T extends DesignAnalogFrag> implements butterknife.internal.ViewBinder {

    @Override
    public final Unbinder bind(butterknife.internal.Finder finder, Object target, Object obj) {
        T t = (T) target;
        DesignAnalogFragUnbinder designAnalogFragUnbinder = new DesignAnalogFragUnbinder(t);
        t.ibHourColor = (RoundedImageView) butterknife.internal.Finder.castView((View) finder.findRequiredView(obj, R.id.hour_color, "field 'ibHourColor'"));
        t.ibMinuteColor = (RoundedImageView) butterknife.internal.Finder.castView((View) finder.findRequiredView(obj, R.id.minute_color, "field 'ibMinuteColor'"));
        t.ibSecondColor = (RoundedImageView) butterknife.internal.Finder.castView((View) finder.findRequiredView(obj, R.id.second_color, "field 'ibSecondColor'"));
        t.ibHourGlowColor = (RoundedImageView) butterknife.internal.Finder.castView((View) finder.findRequiredView(obj, R.id.hour_glow_color, "field 'ibHourGlowColor'"));
        t.ibMinuteGlowColor = (RoundedImageView) butterknife.internal.Finder.castView((View) finder.findRequiredView(obj, R.id.minute_glow_color, "field 'ibMinuteGlowColor'"));
        t.ibSecondGlowColor = (RoundedImageView) butterknife.internal.Finder.castView((View) finder.findRequiredView(obj, R.id.second_glow_color, "field 'ibSecondGlowColor'"));
        t.ibTickColor = (RoundedImageView) butterknife.internal.Finder.castView((View) finder.findRequiredView(obj, R.id.dial_tick_color, "field 'ibTickColor'"));
        t.swHourGlow = (SwitchCompat) butterknife.internal.Finder.castView((View) finder.findRequiredView(obj, R.id.hour_glow_enable, "field 'swHourGlow'"));
        t.swMinuteGlow = (SwitchCompat) butterknife.internal.Finder.castView((View) finder.findRequiredView(obj, R.id.minute_glow_enable, "field 'swMinuteGlow'"));
        t.swSecondGlow = (SwitchCompat) butterknife.internal.Finder.castView((View) finder.findRequiredView(obj, R.id.second_glow_enable, "field 'swSecondGlow'"));
        t.swSecondSweep = (SwitchCompat) butterknife.internal.Finder.castView((View) finder.findRequiredView(obj, R.id.second_sweep, "field 'swSecondSweep'"));
        t.swDialTicks = (SwitchCompat) butterknife.internal.Finder.castView((View) finder.findRequiredView(obj, R.id.dial_ticks_enable, "field 'swDialTicks'"));
        return designAnalogFragUnbinder;
    }
}
