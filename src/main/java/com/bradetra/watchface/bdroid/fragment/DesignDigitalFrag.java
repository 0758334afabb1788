/*
 * Runs the digital settings screen: a colour swatch and switches backed by the DIGITAL,
 * DIGITAL_BACK and DIGITAL_TWELVE keys. The switches are set from Prefs; a user tap writes its
 * key, sends the config to the watch when Prefs.getSendWatch() is true, and refreshes canvasClock.
 * Tapping the swatch passes the DIGITAL_COLOR key to the host through ResultCallback. A
 * shared-preference listener repaints the swatch whenever DIGITAL_COLOR changes. The host activity
 * must be both a CompanionActivity and a ResultCallback.
 */
package com.bradetra.watchface.bdroid.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradetra.watchface.bdroid.CompanionActivity;
import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.theme.Prefs;
import com.bradetra.watchface.bdroid.ui.RoundedImageView;

public class DesignDigitalFrag extends Fragment implements View.OnClickListener {

    @BindView(R.id.digital_color) RoundedImageView ibDigitalColor;
    @BindView(R.id.digital_enable) SwitchCompat swDigital;
    @BindView(R.id.digital_back_enable) SwitchCompat swDigitalBack;
    @BindView(R.id.digital_twelve_enable) SwitchCompat swDigitalTwelve;

    /**
     * Set to the host activity in onAttach; onClick relies on it being set.
     */
    ResultCallback resultCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.settings_digital_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ibDigitalColor.setOnClickListener(this);
        swDigital.setOnCheckedChangeListener(checkedChangeListener);
        swDigitalBack.setOnCheckedChangeListener(checkedChangeListener);
        swDigitalTwelve.setOnCheckedChangeListener(checkedChangeListener);

        // Because the listeners are already attached, these calls can fire checkedChangeListener;
        // it saves nothing, since the switches aren't pressed, but still refreshes canvasClock.
        swDigital.setChecked(Prefs.getDigital());
        swDigitalBack.setChecked(Prefs.getDigitalBack());
        swDigitalTwelve.setChecked(Prefs.getDigitalTwelve());

        // Paints the swatch from the stored colour before any change arrives.
        refreshIconColor();

        ((CompanionActivity) getActivity()).canvasClock.refreshSettings();

        // From here on, any write of DIGITAL_COLOR to the shared preferences, from any screen,
        // repaints the swatch through prefsChangeListener.
        Prefs.getPrefs().registerOnSharedPreferenceChangeListener(prefsChangeListener);
    }

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly; a listener
     * not referenced anywhere else could be garbage-collected and stop firing.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefsChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key.equals("DIGITAL_COLOR")) {
                refreshIconColor();
            }
        }
    };

    void refreshIconColor() {
        // Color.parseColor takes the stored "#AARRGGBB" string, e.g. "#ff76858f" gives an opaque
        // grey, and invalidate() makes the view redraw with the new colour.
        ibDigitalColor.setIconColor(Color.parseColor(Prefs.getDigitalColor()));
        ibDigitalColor.invalidate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.digital_color:
                // Passes the preference key, not a colour, so the host knows which setting to
                // edit.
                resultCallback.onResult("DIGITAL_COLOR");
                break;
            default:
                break;
        }
    }

    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
            switch (compoundButton.getId()) {
                case R.id.digital_enable:
                    // As in the other cases, isPressed() keeps programmatic setChecked calls from
                    // saving or sending.
                    if (compoundButton.isPressed()) {
                        Prefs.getPrefs().edit().putBoolean("DIGITAL", value).apply();
                        if (Prefs.getSendWatch()) {
                            ((CompanionActivity) getActivity()).sendConfigToWatch();
                        }
                    }
                    break;
                case R.id.digital_back_enable:
                    if (compoundButton.isPressed()) {
                        Prefs.getPrefs().edit().putBoolean("DIGITAL_BACK", value).apply();
                        if (Prefs.getSendWatch()) {
                            ((CompanionActivity) getActivity()).sendConfigToWatch();
                        }
                    }
                    break;
                case R.id.digital_twelve_enable:
                    if (compoundButton.isPressed()) {
                        Prefs.getPrefs().edit().putBoolean("DIGITAL_TWELVE", value).apply();
                        if (Prefs.getSendWatch()) {
                            ((CompanionActivity) getActivity()).sendConfigToWatch();
                        }
                    }
                    break;
            }
            ((CompanionActivity) getActivity()).canvasClock.refreshSettings();
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host that doesn't implement ResultCallback fails here, at attach time, rather than
            // later in onClick.
            resultCallback = (ResultCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement TextClicked");
        }
    }

}
