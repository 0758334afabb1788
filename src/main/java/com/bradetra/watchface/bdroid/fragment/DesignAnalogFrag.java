/*
 * Provides the analog watch-face settings screen. Seven color swatches show colors stored in
 * Prefs, and five switches toggle the hour, minute and second glow, the sweeping second hand and
 * the dial ticks. A swatch tap only reports a key such as HOUR_COLOR to the host activity through
 * ResultCallback, and a SharedPreferences listener repaints the swatches when any of the seven
 * color keys changes. A switch the user presses writes its boolean to Prefs, sends the
 * configuration to the watch if that preference is on, and refreshes the activity's canvasClock
 * preview. The host must be a CompanionActivity that implements ResultCallback.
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

/**
 * Analog Settings Fragment
 * @see android.app.Fragment
 */
public class DesignAnalogFrag extends Fragment implements View.OnClickListener {
    @BindView(R.id.hour_color) RoundedImageView ibHourColor;
    @BindView(R.id.minute_color) RoundedImageView ibMinuteColor;
    @BindView(R.id.second_color) RoundedImageView ibSecondColor;
    @BindView(R.id.hour_glow_color) RoundedImageView ibHourGlowColor;
    @BindView(R.id.minute_glow_color) RoundedImageView ibMinuteGlowColor;
    @BindView(R.id.second_glow_color) RoundedImageView ibSecondGlowColor;
    @BindView(R.id.dial_tick_color) RoundedImageView ibTickColor;
    @BindView(R.id.hour_glow_enable) SwitchCompat swHourGlow;
    @BindView(R.id.minute_glow_enable) SwitchCompat swMinuteGlow;
    @BindView(R.id.second_glow_enable) SwitchCompat swSecondGlow;
    @BindView(R.id.second_sweep) SwitchCompat swSecondSweep;
    @BindView(R.id.dial_ticks_enable) SwitchCompat swDialTicks;

    /**
     * Set to the host activity in onAttach and cleared in onDetach, so swatch clicks must arrive
     * while the fragment is attached.
     */
    ResultCallback listener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.settings_analog_detail, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ibHourColor.setOnClickListener(this);
        ibMinuteColor.setOnClickListener(this);
        ibSecondColor.setOnClickListener(this);
        ibHourGlowColor.setOnClickListener(this);
        ibMinuteGlowColor.setOnClickListener(this);
        ibSecondGlowColor.setOnClickListener(this);
        ibTickColor.setOnClickListener(this);

        // Listeners are attached before the switches are loaded from Prefs, so setChecked below
        // can fire checkedListener; its isPressed test keeps those calls from writing back.
        swHourGlow.setOnCheckedChangeListener(checkedListener);
        swMinuteGlow.setOnCheckedChangeListener(checkedListener);
        swSecondGlow.setOnCheckedChangeListener(checkedListener);
        swSecondSweep.setOnCheckedChangeListener(checkedListener);
        swDialTicks.setOnCheckedChangeListener(checkedListener);

        swHourGlow.setChecked(Prefs.getHourGlow());
        swMinuteGlow.setChecked(Prefs.getMinuteGlow());
        swSecondGlow.setChecked(Prefs.getSecondGlow());
        swSecondSweep.setChecked(Prefs.getSecondSweep());
        swDialTicks.setChecked(Prefs.getTicks());

        updateColors();
        ((CompanionActivity)getActivity()).canvasClock.refreshSettings();

        // Lets later writes to any of the seven color keys repaint the swatches through
        // updateColors while this fragment is registered.
        Prefs.getPrefs().registerOnSharedPreferenceChangeListener(prefsListener);
    }

    /**
     * Parses each stored color string with Color.parseColor and then invalidates every swatch so
     * it redraws. For example, "#FF0000" becomes 0xFFFF0000, opaque red. A string parseColor
     * cannot read throws IllegalArgumentException, which stops the refresh.
     */
    public final void updateColors() {

        ibHourColor.setIconColor(Color.parseColor(Prefs.getHourColor()));
        ibMinuteColor.setIconColor(Color.parseColor(Prefs.getMinuteColor()));
        ibSecondColor.setIconColor(Color.parseColor(Prefs.getSecondColor()));

        ibHourGlowColor.setIconColor(Color.parseColor(Prefs.getHourGlowColor()));
        ibMinuteGlowColor.setIconColor(Color.parseColor(Prefs.getMinuteGlowColor()));
        ibSecondGlowColor.setIconColor(Color.parseColor(Prefs.getSecondGlowColor()));
        ibTickColor.setIconColor(Color.parseColor(Prefs.getTickColor()));

        ibTickColor.invalidate();
        ibSecondColor.invalidate();
        ibMinuteColor.invalidate();
        ibHourColor.invalidate();

        ibSecondGlowColor.invalidate();
        ibMinuteGlowColor.invalidate();
        ibHourGlowColor.invalidate();
    }

    @Override
    public void onClick(View v) {

        // Each swatch reports the Prefs key of the color it shows; for example, the tick swatch
        // sends TICK_COLOR. These keys match those prefsListener watches, so a stored change comes
        // back as a repaint.
        switch(v.getId()) {
            case R.id.hour_color: listener.onResult("HOUR_COLOR"); break;
            case R.id.minute_color: listener.onResult("MINUTE_COLOR"); break;
            case R.id.second_color: listener.onResult("SECOND_COLOR"); break;
            case R.id.hour_glow_color: listener.onResult("HOUR_GLOW_COLOR"); break;
            case R.id.minute_glow_color: listener.onResult("MINUTE_GLOW_COLOR"); break;
            case R.id.second_glow_color: listener.onResult("SECOND_GLOW_COLOR"); break;
            case R.id.dial_tick_color: listener.onResult("TICK_COLOR"); break;
        }
    }

    /**
     * One listener shared by all five switches, which it tells apart by view id.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton
            .OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // After the switch statement, canvasClock.refreshSettings runs on every change,
            // pressed or not, so the preview follows the switch states.
            switch (buttonView.getId()) {
                case R.id.hour_glow_enable:
                    // isPressed is true only while the user is touching the switch, so the
                    // setChecked calls in onViewCreated change nothing in Prefs.
                    if (buttonView.isPressed()) {
                        Prefs.getPrefs().edit().putBoolean("HOUR_GLOW", isChecked).apply();
                        // The full configuration goes to the watch only when the send-to-watch
                        // preference is on; the local preview refreshes either way.
                        if (Prefs.getSendWatch())
                            ((CompanionActivity)getActivity()).sendConfigToWatch();
                    }
                    break;

                case R.id.minute_glow_enable:
                    if (buttonView.isPressed()) {
                        Prefs.getPrefs().edit().putBoolean("MINUTE_GLOW", isChecked).apply();
                        if (Prefs.getSendWatch())
                            ((CompanionActivity)getActivity()).sendConfigToWatch();
                    }
                    break;

                case R.id.second_glow_enable:
                    if (buttonView.isPressed()) {
                        Prefs.getPrefs().edit().putBoolean("SECOND_GLOW", isChecked).apply();
                        if (Prefs.getSendWatch())
                            ((CompanionActivity)getActivity()).sendConfigToWatch();
                    }
                    break;

                case R.id.second_sweep:
                    if (buttonView.isPressed()) {
                        Prefs.getPrefs().edit().putBoolean("SECOND_SWEEP", isChecked).apply();
                        if (Prefs.getSendWatch())
                            ((CompanionActivity)getActivity()).sendConfigToWatch();
                    }
                    break;

                case R.id.dial_ticks_enable:
                    if (buttonView.isPressed()) {
                        Prefs.getPrefs().edit().putBoolean("TICKS", isChecked).apply();
                        if (Prefs.getSendWatch())
                            ((CompanionActivity)getActivity()).sendConfigToWatch();
                    }
                    break;
            }

            ((CompanionActivity)getActivity()).canvasClock.refreshSettings();
        }
    };

    SharedPreferences.OnSharedPreferenceChangeListener prefsListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

            // The non-short-circuit | runs all seven equals calls but gives the same result as ||.
            // Boolean keys written by the switches, such as HOUR_GLOW, match none of them and
            // cause no repaint.
            if ( key.equals("TICK_COLOR")
                    | key.equals("HOUR_COLOR")
                    | key.equals("MINUTE_COLOR")
                    | key.equals("SECOND_COLOR")
                    | key.equals("SECOND_GLOW_COLOR")
                    | key.equals("HOUR_GLOW_COLOR")
                    | key.equals("MINUTE_GLOW_COLOR") ) {

                // If changed then update colors
                updateColors();
            }
        }
    };


    /**
     * Set callback listener
     * @see ResultCallback
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement ResultCallback; otherwise attaching throws a
            // ClassCastException whose message starts with the activity's string form.
            listener = (ResultCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement TextClicked");
        }
    }

    @Override
    public void onDetach() {
        // Dropping the reference keeps the fragment from holding on to the activity it has left.
        listener = null;
        super.onDetach();
    }

}
