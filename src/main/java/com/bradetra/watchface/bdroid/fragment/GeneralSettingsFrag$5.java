package com.bradetra.watchface.bdroid.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bradetra.watchface.bdroid.CompanionActivity;
import com.bradetra.watchface.bdroid.theme.Prefs;

final class GeneralSettingsFrag$5 implements AdapterView.OnItemSelectedListener {
    final GeneralSettingsFrag fragment;
    final String[] options;

    GeneralSettingsFrag$5(GeneralSettingsFrag fragment, String[] options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if((int) this.fragment.spWeatherInterval.getTag() != position) {
            this.fragment.spWeatherInterval.setTag(position);

            String value = this.options[position];
            Prefs.getPrefs().edit().putString("WEATHER_INTERVAL", value).apply();

            //Send to api watch, if enabled
            if (Prefs.getSendWatch()) {
                ((CompanionActivity) this.fragment.getActivity()).sendConfigToWatch();
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
}
