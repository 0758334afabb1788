/*
 * Attaches the views of an inflated settings layout to the matching fields of a
 * GeneralSettingsFrag. The bind method looks up each of the sixteen views by resource id in the
 * source view, casts it to the field's declared type and assigns it directly to the fragment
 * field. It then returns the unbinder object that it built for the same fragment. Because each
 * view is fetched with findRequiredView, the fragment's lifecycle code can use every bound field
 * without null checks once binding has finished.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetra.watchface.bdroid.R;

public class GeneralSettingsFrag$$ViewBinder<T extends GeneralSettingsFrag> implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        // The target is cast to the concrete fragment so that its package-visible fields can be
        // written directly; the generic parameter T is not used for this.
        GeneralSettingsFrag frag = (GeneralSettingsFrag) target;
        GeneralSettingsFragUnbinder unbinder = new GeneralSettingsFragUnbinder<>(frag);
        // In ButterKnife, findRequiredView fails with an exception naming the quoted field when
        // the id is absent from the layout, so a renamed or removed view breaks binding instead of
        // leaving a null field; castView then infers the target type from the field.
        frag.swPeekTrans = Finder.castView(finder.findRequiredView(source,
                R.id.sw_system_peek_cards_translucent, "field 'swPeekTrans'"));
        frag.swPeekMode = Finder.castView(finder.findRequiredView(source,
                R.id.sw_system_peek_cards_short, "field 'swPeekMode'"));
        frag.swPeekAmbient = Finder.castView(finder.findRequiredView(source,
                R.id.sw_system_peek_cards_on_ambient, "field 'swPeekAmbient'"));
        frag.swPeekBack = Finder.castView(finder.findRequiredView(source,
                R.id.sw_system_peek_cards_always_background, "field 'swPeekBack'"));
        frag.swPeekTransition = Finder.castView(finder.findRequiredView(source,
                R.id.sw_system_peek_cards_transition, "field 'swPeekTransition'"));
        frag.swUnread = Finder.castView(finder.findRequiredView(source,
                R.id.sw_system_status_bar_show_unread, "field 'swUnread'"));
        frag.swSend = Finder.castView(finder.findRequiredView(source,
                R.id.sw_system_comm_send, "field 'swSend'"));
        frag.spAmbient = Finder.castView(finder.findRequiredView(source,
                R.id.spin_system_ambient_display, "field 'spAmbient'"));
        frag.spAmbientMode = Finder.castView(finder.findRequiredView(source,
                R.id.spin_system_ambient_mode, "field 'spAmbientMode'"));
        frag.spStatusPos = Finder.castView(finder.findRequiredView(source,
                R.id.spin_system_status_bar_position, "field 'spStatusPos'"));
        frag.spGooglePos = Finder.castView(finder.findRequiredView(source,
                R.id.spin_system_hotword_position, "field 'spGooglePos'"));
        frag.spWeatherInterval = Finder.castView(finder.findRequiredView(source,
                R.id.weather_interval, "field 'spWeatherInterval'"));
        frag.spWeatherMetric = Finder.castView(finder.findRequiredView(source,
                R.id.weather_metric, "field 'spWeatherMetric'"));
        frag.spWeatherGPS = Finder.castView(finder.findRequiredView(source,
                R.id.weather_gps, "field 'spWeatherGPS'"));
        frag.tWeatherLast = Finder.castView(finder.findRequiredView(source,
                R.id.txt_weather_last_update, "field 'tWeatherLast'"));
        frag.tWeatherLocation = Finder.castView(finder.findRequiredView(source,
                R.id.txt_weather_location, "field 'tWeatherLocation'"));
        // The unbinder was created before any field was assigned and holds a reference to the same
        // fragment.
        return unbinder;
    }
}
