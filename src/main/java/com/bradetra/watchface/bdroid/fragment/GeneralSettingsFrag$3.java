package com.bradetra.watchface.bdroid.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bradetra.watchface.bdroid.CompanionActivity;
import com.bradetra.watchface.bdroid.theme.Prefs;

final class GeneralSettingsFrag$3 implements AdapterView.OnItemSelectedListener {
    final GeneralSettingsFrag fragment;
    final String[] options;

    GeneralSettingsFrag$3(GeneralSettingsFrag fragment, String[] options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if ((int) this.fragment.spStatusPos.getTag() != position) {
            this.fragment.spStatusPos.setTag(position);

            String value = this.options[position];
            Prefs.getPrefs().edit().putString("STATUS_POS", value).apply();

            //Send to api watch, if enabled
            if (Prefs.getSendWatch()) {
                ((CompanionActivity) this.fragment.getActivity()).sendConfigToWatch();
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
}
