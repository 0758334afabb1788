package com.bradetra.watchface.bdroid.fragment;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetra.watchface.bdroid.R;

public class GeneralSettingsFrag$$ViewBinder<T extends GeneralSettingsFrag> implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        GeneralSettingsFrag frag = (GeneralSettingsFrag) target;
        GeneralSettingsFragUnbinder unbinder = new GeneralSettingsFragUnbinder<>(frag);
        frag.swPeekTrans = (SwitchCompat) Finder.castView((View) finder.findRequiredView(source,
                R.id.sw_system_peek_cards_translucent, "field 'swPeekTrans'"));
        frag.swPeekMode = (SwitchCompat) Finder.castView((View) finder.findRequiredView(source,
                R.id.sw_system_peek_cards_short, "field 'swPeekMode'"));
        frag.swPeekAmbient = (SwitchCompat) Finder.castView((View) finder.findRequiredView(source,
                R.id.sw_system_peek_cards_on_ambient, "field 'swPeekAmbient'"));
        frag.swPeekBack = (SwitchCompat) Finder.castView((View) finder.findRequiredView(source,
                R.id.sw_system_peek_cards_always_background, "field 'swPeekBack'"));
        frag.swPeekTransition = (SwitchCompat) Finder.castView((View) finder.findRequiredView(source,
                R.id.sw_system_peek_cards_transition, "field 'swPeekTransition'"));
        frag.swUnread = (SwitchCompat) Finder.castView((View) finder.findRequiredView(source,
                R.id.sw_system_status_bar_show_unread, "field 'swUnread'"));
        frag.swSend = (SwitchCompat) Finder.castView((View) finder.findRequiredView(source,
                R.id.sw_system_comm_send, "field 'swSend'"));
        frag.spAmbient = (AppCompatSpinner) Finder.castView((View) finder.findRequiredView(source,
                R.id.spin_system_ambient_display, "field 'spAmbient'"));
        frag.spAmbientMode = (AppCompatSpinner) Finder.castView((View) finder.findRequiredView(source,
                R.id.spin_system_ambient_mode, "field 'spAmbientMode'"));
        frag.spStatusPos = (AppCompatSpinner) Finder.castView((View) finder.findRequiredView(source,
                R.id.spin_system_status_bar_position, "field 'spStatusPos'"));
        frag.spGooglePos = (AppCompatSpinner) Finder.castView((View) finder.findRequiredView(source,
                R.id.spin_system_hotword_position, "field 'spGooglePos'"));
        frag.spWeatherInterval = (AppCompatSpinner) Finder.castView((View) finder.findRequiredView(source,
                R.id.weather_interval, "field 'spWeatherInterval'"));
        frag.spWeatherMetric = (AppCompatSpinner) Finder.castView((View) finder.findRequiredView(source,
                R.id.weather_metric, "field 'spWeatherMetric'"));
        frag.spWeatherGPS = (AppCompatSpinner) Finder.castView((View) finder.findRequiredView(source,
                R.id.weather_gps, "field 'spWeatherGPS'"));
        frag.tWeatherLast = (TextView) Finder.castView((View) finder.findRequiredView(source,
                R.id.txt_weather_last_update, "field 'tWeatherLast'"));
        frag.tWeatherLocation = (TextView) Finder.castView((View) finder.findRequiredView(source,
                R.id.txt_weather_location, "field 'tWeatherLocation'"));
        return unbinder;
    }
}
