/*
 * Shows the companion app's general watch-face settings and keeps them in sync with the shared
 * preferences held by Prefs. onCreateView inflates the layout and binds the views. onViewCreated
 * then attaches the switch listener, copies stored values into the switches and text views, and
 * selects each spinner by matching the stored string against a string-array resource. Each
 * spinner's view tag records the index that was last applied, and its listener compares against
 * that tag so that only a real change writes a preference. Every write is followed by a request to
 * CompanionActivity to push the configuration to the watch when the send preference is on.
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
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradetra.watchface.bdroid.CompanionActivity;
import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.theme.Prefs;

/**
 * The view fields stay package-visible because the generated binder and the nested listener
 * classes read and write them directly rather than through accessors.
 */
public class GeneralSettingsFrag extends Fragment {
    @BindView(R.id.sw_system_peek_cards_translucent) SwitchCompat swPeekTrans;
    @BindView(R.id.sw_system_peek_cards_short) SwitchCompat swPeekMode;
    @BindView(R.id.sw_system_peek_cards_on_ambient) SwitchCompat swPeekAmbient;
    @BindView(R.id.sw_system_peek_cards_always_background) SwitchCompat swPeekBack;
    @BindView(R.id.sw_system_peek_cards_transition) SwitchCompat swPeekTransition;
    @BindView(R.id.sw_system_status_bar_show_unread) SwitchCompat swUnread;
    @BindView(R.id.sw_system_comm_send) SwitchCompat swSend;
    @BindView(R.id.spin_system_ambient_display) AppCompatSpinner spAmbient;
    @BindView(R.id.spin_system_ambient_mode) AppCompatSpinner spAmbientMode;
    @BindView(R.id.spin_system_status_bar_position) AppCompatSpinner spStatusPos;
    @BindView(R.id.spin_system_hotword_position) AppCompatSpinner spGooglePos;
    @BindView(R.id.weather_interval) AppCompatSpinner spWeatherInterval;
    @BindView(R.id.weather_metric) AppCompatSpinner spWeatherMetric;
    @BindView(R.id.weather_gps) AppCompatSpinner spWeatherGPS;
    @BindView(R.id.txt_weather_last_update) TextView tWeatherLast;
    @BindView(R.id.txt_weather_location) TextView tWeatherLocation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_general_settings, container, false);
        // Binding must happen before onViewCreated runs, because that method dereferences every
        // bound field.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * All settings are loaded here, after binding, so the views exist; the order of the steps
     * below matters for which callbacks end up writing preferences.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The switch listener is attached before the setChecked calls below, so those calls do
        // fire it; it ignores them only because it checks isPressed, which is false for
        // programmatic changes.
        swPeekTrans.setOnCheckedChangeListener(checkedListener);
        swPeekMode.setOnCheckedChangeListener(checkedListener);
        swPeekAmbient.setOnCheckedChangeListener(checkedListener);
        swPeekBack.setOnCheckedChangeListener(checkedListener);
        swPeekTransition.setOnCheckedChangeListener(checkedListener);
        swUnread.setOnCheckedChangeListener(checkedListener);
        swSend.setOnCheckedChangeListener(checkedListener);

        //Update the weather display
        tWeatherLast.setText(Prefs.getWeatherLast());
        tWeatherLocation.setText(Prefs.getWeatherLocation());

        //Load settings values
        swPeekTrans.setChecked(Prefs.getPeekTrans());
        swPeekMode.setChecked(Prefs.getPeekMode());
        swPeekAmbient.setChecked(Prefs.getPeekAmbient());
        swPeekBack.setChecked(Prefs.getPeekBack());
        swPeekTransition.setChecked(Prefs.getPeekAmbientTransition());
        swUnread.setChecked(Prefs.getUnread());
        swSend.setChecked(Prefs.getSendWatch());

        tWeatherLast.setText(Prefs.getWeatherLast());
        tWeatherLocation.setText(Prefs.getWeatherLocation());

        // A case-insensitive scan finds the stored value's index in the option array. For example,
        // with three options where the stored string equals the third apart from case, i reaches
        // 2, so the spinner selects 2 and its tag becomes 2. If nothing matches, neither the
        // selection nor the tag is set.
        String[] aOptions = getResources().getStringArray(R.array.ambient_display);
        for(int i = 0; i < aOptions.length; i++) {
            if(aOptions[i].equalsIgnoreCase(Prefs.getKeyAmbientClock())) {
                spAmbient.setSelection(i);
                // The tag stores the applied index as an Integer; the listener later unboxes it to
                // tell a user's change apart from the selection made here.
                spAmbient.setTag(i);
                break;
            }
        }

        String[] aDisplay = getResources().getStringArray(R.array.ambient_mode_options);
        for(int i = 0; i < aDisplay.length; i++) {
            if(aDisplay[i].equalsIgnoreCase(Prefs.getKeyAmbientMode())) {
                spAmbientMode.setSelection(i);
                spAmbientMode.setTag(i);
                break;
            }
        }

        String[] pOptions = getResources().getStringArray(R.array.dial_position);
        for(int i = 0; i < pOptions.length; i++) {
            if(pOptions[i].equalsIgnoreCase(Prefs.getStatusPos())) {
                spStatusPos.setSelection(i);
                spStatusPos.setTag(i);
                break;
            }
        }

        // Both position spinners are matched against the same dial_position array, so they offer
        // the same choices and store strings in the same form.
        String[] gOptions = getResources().getStringArray(R.array.dial_position);
        for(int i = 0; i < gOptions.length; i++) {
            if(gOptions[i].equalsIgnoreCase(Prefs.getGooglePos())) {
                spGooglePos.setSelection(i);
                spGooglePos.setTag(i);
                break;
            }
        }

        String[] wOptions = getResources().getStringArray(R.array.weather_interval);
        for(int i = 0; i < wOptions.length; i++) {
            if(wOptions[i].equalsIgnoreCase(Prefs.getWeatherInterval())) {
                spWeatherInterval.setSelection(i);
                spWeatherInterval.setTag(i);
                break;
            }
        }

        String[] mOptions = getResources().getStringArray(R.array.weather_metric);
        for(int i = 0; i < mOptions.length; i++) {
            if(mOptions[i].equalsIgnoreCase(Prefs.getWeatherMetric())) {
                spWeatherMetric.setSelection(i);
                spWeatherMetric.setTag(i);
                break;
            }
        }

        String[] gpsOptions = getResources().getStringArray(R.array.weather_gps);
        for(int i = 0; i < gpsOptions.length; i++) {
            if(gpsOptions[i].equalsIgnoreCase(Prefs.getWeatherGps())) {
                spWeatherGPS.setSelection(i);
                spWeatherGPS.setTag(i);
                break;
            }
        }

        //Setup listeners
        spAmbientMode.setOnItemSelectedListener(new AmbientModeSelectedListener(this, aDisplay));
        // Item listeners are attached only after every selection and tag has been set. Each
        // listener receives the exact array used for matching, so the string it saves is one that
        // the lookup above can find again.
        spAmbient.setOnItemSelectedListener(new AmbientClockSelectedListener(this, aOptions));
        spStatusPos.setOnItemSelectedListener(new StatusPositionSelectedListener(this, pOptions));
        spGooglePos.setOnItemSelectedListener(new GooglePositionSelectedListener(this, gOptions));
        spWeatherInterval.setOnItemSelectedListener(new WeatherIntervalSelectedListener(this, wOptions));
        spWeatherMetric.setOnItemSelectedListener(new WeatherMetricSelectedListener(this, mOptions));
        spWeatherGPS.setOnItemSelectedListener(new WeatherGpsSelectedListener(this, gpsOptions));
    }

    /**
     * Built by an instance initializer during construction, so it already exists when
     * onViewCreated attaches it. One instance serves all seven switches and tells them apart by
     * view id.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new SwitchCheckedListener(this);

    /**
     * Saves the ambient mode choice. The six spinner listeners below follow the same pattern and
     * differ only in the spinner they read and the preference key they write.
     */
    static final class AmbientModeSelectedListener implements AdapterView.OnItemSelectedListener {
        final GeneralSettingsFrag fragment;
        final String[] options;

        AmbientModeSelectedListener(GeneralSettingsFrag fragment, String[] options) {
            this.fragment = fragment;
            this.options = options;
        }

        @Override
        public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Spinners report their initial selection through this callback as well. With the tag
            // at 2 and a report of position 2, nothing happens. If the user then picks 0, 2
            // differs from 0, so the tag becomes 0 and options[0] is saved.
            if((int) this.fragment.spAmbientMode.getTag() != position) {
                // The tag is updated before anything is saved, so a repeated callback for the same
                // position makes no second write or send.
                this.fragment.spAmbientMode.setTag(position);

                String value = this.options[position];
                // apply writes to memory at once and to disk in the background. Prefs must read
                // the same key back for onViewCreated to restore this value later.
                Prefs.getPrefs().edit().putString("KEY_AMBIENT_MODE", value).apply();
                //Send to api watch, if enabled
                if (Prefs.getSendWatch()) {
                    ((CompanionActivity) this.fragment.getActivity()).sendConfigToWatch();
                }
            }
        }

        /**
         * Nothing is done when the selection is cleared, so the stored value stays as it was.
         */
        @Override
        public final void onNothingSelected(AdapterView<?> parent) {}
    }

    /**
     * Saves the ambient clock choice from spAmbient under its own key, using the same tag guard
     * and conditional send as the ambient mode listener.
     */
    static final class AmbientClockSelectedListener implements AdapterView.OnItemSelectedListener {
        final GeneralSettingsFrag fragment;
        final String[] options;

        AmbientClockSelectedListener(GeneralSettingsFrag fragment, String[] options) {
            this.fragment = fragment;
            this.options = options;
        }

        @Override
        public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Same guard as the ambient mode listener: a reported position equal to the tagged
            // index is ignored.
            if ((int) this.fragment.spAmbient.getTag() != position) {
                this.fragment.spAmbient.setTag(position);

                String value = this.options[position];
                Prefs.getPrefs().edit().putString("KEY_AMBIENT_CLOCK", value).apply();

                //Send to api watch, if enabled
                if (Prefs.getSendWatch()) {
                    ((CompanionActivity) this.fragment.getActivity()).sendConfigToWatch();
                }
            }
        }

        @Override
        public final void onNothingSelected(AdapterView<?> parent) {}
    }

    /**
     * Saves the status bar position string; its option array comes from dial_position.
     */
    static final class StatusPositionSelectedListener implements AdapterView.OnItemSelectedListener {
        final GeneralSettingsFrag fragment;
        final String[] options;

        StatusPositionSelectedListener(GeneralSettingsFrag fragment, String[] options) {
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

    /**
     * Saves the hotword position string; its option array also comes from dial_position, so the
     * values it stores are drawn from the same set as the status position.
     */
    static final class GooglePositionSelectedListener implements AdapterView.OnItemSelectedListener {
        final GeneralSettingsFrag fragment;
        final String[] options;

        GooglePositionSelectedListener(GeneralSettingsFrag fragment, String[] options) {
            this.fragment = fragment;
            this.options = options;
        }

        @Override
        public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The tag checked here belongs to spGooglePos; each listener must read its own
            // spinner's tag for the guard to hold.
            if ((int) this.fragment.spGooglePos.getTag() != position) {
                this.fragment.spGooglePos.setTag(position);

                String value = this.options[position];
                Prefs.getPrefs().edit().putString("GOOGLE_POS", value).apply();

                //Send to api watch, if enabled
                if (Prefs.getSendWatch()) {
                    ((CompanionActivity) this.fragment.getActivity()).sendConfigToWatch();
                }
            }
        }

        @Override
        public final void onNothingSelected(AdapterView<?> parent) {}
    }

    /**
     * Saves the weather refresh interval exactly as the option string appears in the
     * weather_interval array.
     */
    static final class WeatherIntervalSelectedListener implements AdapterView.OnItemSelectedListener {
        final GeneralSettingsFrag fragment;
        final String[] options;

        WeatherIntervalSelectedListener(GeneralSettingsFrag fragment, String[] options) {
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

    /**
     * Saves the weather unit choice from the weather_metric array.
     */
    static final class WeatherMetricSelectedListener implements AdapterView.OnItemSelectedListener {
        final GeneralSettingsFrag fragment;
        final String[] options;

        WeatherMetricSelectedListener(GeneralSettingsFrag fragment, String[] options) {
            this.fragment = fragment;
            this.options = options;
        }

        @Override
        public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if ((int) this.fragment.spWeatherMetric.getTag() != position) {
                this.fragment.spWeatherMetric.setTag(position);

                String value = this.options[position];
                Prefs.getPrefs().edit().putString("WEATHER_METRIC", value).apply();

                //Send to api watch, if enabled
                if (Prefs.getSendWatch()) {
                    ((CompanionActivity) this.fragment.getActivity()).sendConfigToWatch();
                }
            }
        }

        @Override
        public final void onNothingSelected(AdapterView<?> parent) {}
    }

    /**
     * Saves the weather location-source choice from the weather_gps array.
     */
    static final class WeatherGpsSelectedListener implements AdapterView.OnItemSelectedListener {
        final GeneralSettingsFrag fragment;
        final String[] options;

        WeatherGpsSelectedListener(GeneralSettingsFrag fragment, String[] options) {
            this.fragment = fragment;
            this.options = options;
        }

        @Override
        public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if ((int) this.fragment.spWeatherGPS.getTag() != position) {
                this.fragment.spWeatherGPS.setTag(position);

                String value = this.options[position];
                Prefs.getPrefs().edit().putString("WEATHER_GPS", value).apply();

                //Send to api watch, if enabled
                if (Prefs.getSendWatch()) {
                    ((CompanionActivity) this.fragment.getActivity()).sendConfigToWatch();
                }
            }
        }

        @Override
        public final void onNothingSelected(AdapterView<?> parent) {}
    }

    /**
     * Handles all seven switches. Each case writes one boolean key, and a single send check
     * follows the switch statement.
     */
    static final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final GeneralSettingsFrag fragment;

        SwitchCheckedListener(GeneralSettingsFrag fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The view id chooses the preference key; a switch whose id has no case writes
            // nothing.
            switch (buttonView.getId()) {
                case R.id.sw_system_peek_cards_translucent:
                    // isPressed is true only while the user is touching the switch. This keeps the
                    // setChecked calls in onViewCreated from writing back values that were just
                    // read.
                    if (buttonView.isPressed()) {
                        Prefs.getPrefs().edit().putBoolean("PEEK_TRANS", isChecked).apply();
                    }
                    break;

                case R.id.sw_system_peek_cards_short:
                    if (buttonView.isPressed()) {
                        Prefs.getPrefs().edit().putBoolean("PEEK_MODE", isChecked).apply();
                    }
                    break;

                case R.id.sw_system_peek_cards_on_ambient:
                    if (buttonView.isPressed()) {
                        Prefs.getPrefs().edit().putBoolean("PEEK_AMBIENT", isChecked).apply();
                    }
                    break;

                case R.id.sw_system_peek_cards_always_background:
                    if (buttonView.isPressed()) {
                        Prefs.getPrefs().edit().putBoolean("PEEK_BACK", isChecked).apply();
                    }
                    break;

                case R.id.sw_system_peek_cards_transition:
                    if (buttonView.isPressed()) {
                        Prefs.getPrefs().edit().putBoolean("PEEK_AMBIENT_TRANSITION", isChecked).apply();
                    }
                    break;

                case R.id.sw_system_status_bar_show_unread:
                    if (buttonView.isPressed()) {
                        Prefs.getPrefs().edit().putBoolean("UNREAD", isChecked).apply();
                    }
                    break;

                case R.id.sw_system_comm_send:
                    if (buttonView.isPressed()) {
                        Prefs.getPrefs().edit().putBoolean("SEND_WATCH", isChecked).apply();
                    }
                    break;

                // Unknown ids fall through to the send check below, which still requires a press
                // and the send preference, so such a press can send the config without having
                // saved anything.
                default:
                    break;
            }

            //Send to api watch, if enabled
            if(buttonView.isPressed() && Prefs.getSendWatch()) {
                ((CompanionActivity)fragment.getActivity()).sendConfigToWatch();
            }
        }
    }
}
