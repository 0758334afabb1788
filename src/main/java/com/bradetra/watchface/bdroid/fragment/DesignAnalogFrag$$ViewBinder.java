package com.bradetra.watchface.bdroid.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;

import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.ui.RoundedImageView;

public class DesignAnalogFrag$$ViewBinder<T extends DesignAnalogFrag> implements butterknife.a.b {

    @Override
    public final Unbinder a(butterknife.a.a_2 finder, Object target, Object obj) {
        T t = (T) target;
        DesignAnalogFragUnbinder designAnalogFragUnbinder = new DesignAnalogFragUnbinder(t);
        t.ibHourColor = (RoundedImageView) butterknife.a.a_2.a((View) finder.a(obj, R.id.hour_color, "field 'ibHourColor'"));
        t.ibMinuteColor = (RoundedImageView) butterknife.a.a_2.a((View) finder.a(obj, R.id.minute_color, "field 'ibMinuteColor'"));
        t.ibSecondColor = (RoundedImageView) butterknife.a.a_2.a((View) finder.a(obj, R.id.second_color, "field 'ibSecondColor'"));
        t.ibHourGlowColor = (RoundedImageView) butterknife.a.a_2.a((View) finder.a(obj, R.id.hour_glow_color, "field 'ibHourGlowColor'"));
        t.ibMinuteGlowColor = (RoundedImageView) butterknife.a.a_2.a((View) finder.a(obj, R.id.minute_glow_color, "field 'ibMinuteGlowColor'"));
        t.ibSecondGlowColor = (RoundedImageView) butterknife.a.a_2.a((View) finder.a(obj, R.id.second_glow_color, "field 'ibSecondGlowColor'"));
        t.ibTickColor = (RoundedImageView) butterknife.a.a_2.a((View) finder.a(obj, R.id.dial_tick_color, "field 'ibTickColor'"));
        t.swHourGlow = (SwitchCompat) butterknife.a.a_2.a((View) finder.a(obj, R.id.hour_glow_enable, "field 'swHourGlow'"));
        t.swMinuteGlow = (SwitchCompat) butterknife.a.a_2.a((View) finder.a(obj, R.id.minute_glow_enable, "field 'swMinuteGlow'"));
        t.swSecondGlow = (SwitchCompat) butterknife.a.a_2.a((View) finder.a(obj, R.id.second_glow_enable, "field 'swSecondGlow'"));
        t.swSecondSweep = (SwitchCompat) butterknife.a.a_2.a((View) finder.a(obj, R.id.second_sweep, "field 'swSecondSweep'"));
        t.swDialTicks = (SwitchCompat) butterknife.a.a_2.a((View) finder.a(obj, R.id.dial_ticks_enable, "field 'swDialTicks'"));
        return designAnalogFragUnbinder;
    }
}
