/*
 * Binds the twelve widgets of DesignAnalogFrag: seven color swatches and five switches. Each one
 * is looked up as a required view by its id in the source, cast to the field's type, and assigned.
 * The method returns a DesignAnalogFragUnbinder made from the fragment.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;

import com.bradetra.watchface.bdroid.R;

public class DesignAnalogFrag$$ViewBinder<T extends DesignAnalogFrag> implements butterknife.internal.ViewBinder {

    @Override
    public final Unbinder bind(butterknife.internal.Finder finder, Object target, Object source) {
        // The unchecked cast assumes target is a DesignAnalogFrag; source is what the finder
        // searches for each id.
        T fragment = (T) target;
        DesignAnalogFragUnbinder designAnalogFragUnbinder = new DesignAnalogFragUnbinder(fragment);
        // The quoted field name goes into the error ButterKnife raises if the layout lacks this
        // id.
        fragment.ibHourColor = butterknife.internal.Finder.castView(finder.findRequiredView(source, R.id.hour_color, "field 'ibHourColor'"));
        fragment.ibMinuteColor = butterknife.internal.Finder.castView(finder.findRequiredView(source, R.id.minute_color, "field 'ibMinuteColor'"));
        fragment.ibSecondColor = butterknife.internal.Finder.castView(finder.findRequiredView(source, R.id.second_color, "field 'ibSecondColor'"));
        fragment.ibHourGlowColor = butterknife.internal.Finder.castView(finder.findRequiredView(source, R.id.hour_glow_color, "field 'ibHourGlowColor'"));
        fragment.ibMinuteGlowColor = butterknife.internal.Finder.castView(finder.findRequiredView(source, R.id.minute_glow_color, "field 'ibMinuteGlowColor'"));
        fragment.ibSecondGlowColor = butterknife.internal.Finder.castView(finder.findRequiredView(source, R.id.second_glow_color, "field 'ibSecondGlowColor'"));
        fragment.ibTickColor = butterknife.internal.Finder.castView(finder.findRequiredView(source, R.id.dial_tick_color, "field 'ibTickColor'"));
        // These switch ids must match the ids that the fragment's checkedListener switches on, or
        // toggles would not be saved.
        fragment.swHourGlow = butterknife.internal.Finder.castView(finder.findRequiredView(source, R.id.hour_glow_enable, "field 'swHourGlow'"));
        fragment.swMinuteGlow = butterknife.internal.Finder.castView(finder.findRequiredView(source, R.id.minute_glow_enable, "field 'swMinuteGlow'"));
        fragment.swSecondGlow = butterknife.internal.Finder.castView(finder.findRequiredView(source, R.id.second_glow_enable, "field 'swSecondGlow'"));
        fragment.swSecondSweep = butterknife.internal.Finder.castView(finder.findRequiredView(source, R.id.second_sweep, "field 'swSecondSweep'"));
        fragment.swDialTicks = butterknife.internal.Finder.castView(finder.findRequiredView(source, R.id.dial_ticks_enable, "field 'swDialTicks'"));
        return designAnalogFragUnbinder;
    }
}
