/*
 * Runs the colour settings screen: two spinners (colour preset and day/night dial) and two toggles
 * (tap colour and day/night defaults). Each control is first set from Prefs. Its listener then
 * writes a user change back to the shared preferences and may overwrite stored colours with fixed
 * ARGB values. It pushes the config to the watch when Prefs.getSendWatch() is true, and asks the
 * activity's canvasClock to refresh. Each spinner's tag holds the position last applied, so
 * selection events that change nothing are ignored.
 */
package com.bradetra.watchface.bdroid.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradetra.watchface.bdroid.CompanionActivity;
import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.theme.Prefs;

/**
 * Must be hosted by a CompanionActivity, since every listener and the end of onViewCreated cast
 * getActivity() to it to reach sendConfigToWatch and canvasClock.
 */
public class DesignColorsFrag extends Fragment{

    @BindView(R.id.color_presets) AppCompatSpinner spColorPresets;
    @BindView(R.id.dial_daynight) AppCompatSpinner spDialDayNight;
    @BindView(R.id.tap_color_enable) SwitchCompat swTapColor;
    @BindView(R.id.color_defaults) CheckBox chkDayNightDefaults;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the fragment framework attaches the returned view to
            // the container itself.
            View view = inflater.inflate(R.layout.settings_color_detail, container, false);
        // Fills the @BindView fields; onViewCreated relies on them being set here first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are attached before setChecked, so the initial setChecked calls can fire
        // checkedChangeListener; that listener acts only when isPressed() is true, so these calls
        // neither save nor send anything.
        swTapColor.setOnCheckedChangeListener(checkedChangeListener);
        chkDayNightDefaults.setOnCheckedChangeListener(checkedChangeListener);

        swTapColor.setChecked(Prefs.getTapColor());
        chkDayNightDefaults.setChecked(Prefs.getDaynightDefaults());

        // Set the color preset spinner
        final String[] colorPresets = getResources().getStringArray(R.array.color_options);
        // Matches the stored preset name case-insensitively against the options array; for
        // example, a match at index 2 makes both the selection and the tag 2. If nothing matches,
        // neither is set here.
        for (int i = 0; i < colorPresets.length; i++) {
            if (colorPresets[i].equalsIgnoreCase(Prefs.getPreset())) {
                spColorPresets.setSelection(i);
                spColorPresets.setTag(i);
                break;
            }
        }
        spColorPresets.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner can report the position it already shows (for instance right after
                // setSelection), so comparing with the tag skips those events and avoids rewriting
                // colours and re-sending the config.
                if ((int) spColorPresets.getTag() != position) {
                    String selected = colorPresets[position];
                    // The preset is stored by name, not by position, which is why the loop above
                    // looks it up by string.
                    Prefs.getPrefs().edit().putString("PRESET", selected).apply();
                    spColorPresets.setTag(position);
                    // Positions 0 to 2 each set the second-hand and tick colours to one shared
                    // value; any other position only stores the preset name.
                    switch (position) {
                        case 0: {
                            // Set secondary on track to color
                            Prefs.setSecondColor("#fffe0809");
                            Prefs.setTickColor("#fffe0809");
                            break;
                        }
                        case 1: {
                            // Set secondary on track to color
                            Prefs.setSecondColor("#ff00a4fc");
                            Prefs.setTickColor("#ff00a4fc");
                            break;
                        }
                        case 2: {
                            // Set secondary on track to color
                            Prefs.setSecondColor("#ff06e5b3");
                            Prefs.setTickColor("#ff06e5b3");
                            break;
                        }
                    }
                    // The config goes to the watch only when sending is enabled, but canvasClock
                    // is refreshed either way.
                    if (Prefs.getSendWatch()) {
                        ((CompanionActivity) getActivity()).sendConfigToWatch();
                    }
                    ((CompanionActivity) getActivity()).canvasClock.refreshSettings();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Position 0 stands for day and 1 for night, the same mapping the listener below uses when
        // it stores DAY as position == 0.
        spDialDayNight.setSelection(Prefs.getDay()?0:1);
        spDialDayNight.setTag(Prefs.getDay()?0:1);

        spDialDayNight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same tag guard as the preset spinner: only a real change of position is applied.
                if ((int) spDialDayNight.getTag() != position) {
                    spDialDayNight.setTag(position);
                    Boolean value = (position == 0);
                    Prefs.getPrefs().edit().putBoolean("DAY", value).apply();
                    // The stored day/night defaults flag decides whether the hand, tick, logo,
                    // digital and widget colours are replaced; when it is off, only DAY changes.
                    if (Prefs.getDaynightDefaults()) {
                        if (value) {
                            Prefs.setMinuteColor("#ff76858f");
                            Prefs.setHourColor("#ff76858f");
                            Prefs.setSecondColor("#ff00a4fc");
                            Prefs.setTickColor("#ff76858f");
                            // Each edit().apply() commits its own change to memory at once and
                            // writes it to disk in the background, so the reads in
                            // sendConfigToWatch and refreshSettings that follow can see all of
                            // them.
                            Prefs.getPrefs().edit().putString("LOGO_COLOR", "#ff76858f").apply();
                            Prefs.getPrefs().edit().putString("DIGITAL_COLOR", "#ff76858f").apply();
                            Prefs.getPrefs().edit().putString("WIDGET_TEXT_COLOR", "#ff76858f").apply();
                            Prefs.getPrefs().edit().putString("WIDGET_ICON_COLOR", "#ff76858f").apply();
                        } else {
                            //NIGHT
                            Prefs.setMinuteColor("#ff00a4fc");
                            Prefs.setHourColor("#ff00a4fc");
                            Prefs.setSecondColor("#ff4285f4");
                            Prefs.setTickColor("#ff00a4fc");
                            Prefs.getPrefs().edit().putString("LOGO_COLOR", "#ff00a4fc").apply();
                            Prefs.getPrefs().edit().putString("DIGITAL_COLOR", "#ff00a4fc").apply();
                            Prefs.getPrefs().edit().putString("WIDGET_TEXT_COLOR", "#ff00a4fc").apply();
                            Prefs.getPrefs().edit().putString("WIDGET_ICON_COLOR", "#ff0fc4ff").apply();
                        }
                    }
                    if (Prefs.getSendWatch()) {
                        ((CompanionActivity) getActivity()).sendConfigToWatch();
                    }
                    ((CompanionActivity) getActivity()).canvasClock.refreshSettings();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        ((CompanionActivity) getActivity()).canvasClock.refreshSettings();
    }

    /**
     * isPressed() tells a user tap from a programmatic setChecked, so only user changes are saved,
     * sent and refreshed.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
            switch (compoundButton.getId()) {
                case R.id.tap_color_enable:
                    if (compoundButton.isPressed())
                        Prefs.getPrefs().edit().putBoolean("TAP_COLOR", value).apply();
                    break;
                case R.id.color_defaults:
                    if (compoundButton.isPressed())
                        Prefs.getPrefs().edit().putBoolean("DAYNIGHT_DEFAULTS", value).apply();
                    break;
            }
            // Sending and refreshing use the same isPressed() guard as the saves above, so
            // initialisation never triggers them.
            if (compoundButton.isPressed()) {
                if (Prefs.getSendWatch()) {
                    ((CompanionActivity) getActivity()).sendConfigToWatch();
                }
                ((CompanionActivity) getActivity()).canvasClock.refreshSettings();
            }
        }
    };

}
