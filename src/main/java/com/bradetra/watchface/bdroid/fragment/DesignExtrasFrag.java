/*
 * Shows and edits the watch-face extras: logo on/off, droid lights on/off, the logo text, the logo
 * color and two app-shortcut choices. Each user change is saved to the shared preferences reached
 * through Prefs. When Prefs.getSendWatch() is true, the change is then pushed to the watch by
 * CompanionActivity.sendConfigToWatch(). The toggles and the logo text also refresh the host's
 * preview clock. Color picking goes to the host activity through ResultCallback, and the new color
 * comes back through a preference listener, so the host must be a CompanionActivity that
 * implements ResultCallback.
 */
package com.bradetra.watchface.bdroid.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bradetra.watchface.bdroid.CompanionActivity;
import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.theme.Prefs;
import com.bradetra.watchface.bdroid.ui.RoundedImageView;

/**
 * Every handler casts getActivity() to CompanionActivity, so the fragment only works while
 * attached to that activity.
 */
public class DesignExtrasFrag extends Fragment implements View.OnClickListener {

    @BindView(R.id.logo_color)
    RoundedImageView ibLogoColor;
    @BindView(R.id.logo_enable)
    SwitchCompat swLogo;
    @BindView(R.id.droid_lights_enable)
    SwitchCompat swDroidLights;
    @BindView(R.id.logo_text)
    TextView mLogoText;
    @BindView(R.id.shortcut_left)
    AppCompatSpinner spShortcutLeft;
    @BindView(R.id.shortcut_top)
    AppCompatSpinner spShortcutTop;

    /**
     * Set to the host activity in onAttach, which runs before any view exists, so onClick can
     * always reach it.
     */
    ResultCallback textListener;
    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.logo_enable:
                    // The listener is attached before setChecked in onViewCreated, so restoring
                    // saved state fires this callback too; isPressed() is false then, so nothing
                    // is saved or sent. The preview refresh below still runs for those calls.
                    if (buttonView.isPressed()) {
                        Prefs.getPrefs().edit().putBoolean("DIAL_LOGO", isChecked).apply();
                        if (Prefs.getSendWatch()) {
                            ((CompanionActivity) getActivity()).sendConfigToWatch();
                        }
                    }
                    break;
                case R.id.droid_lights_enable:
                    if (buttonView.isPressed()) {
                        Prefs.getPrefs().edit().putBoolean("DROID_LIGHTS", isChecked).apply();
                        if (Prefs.getSendWatch()) {
                            ((CompanionActivity) getActivity()).sendConfigToWatch();
                        }
                    }
                    break;
            }
            ((CompanionActivity) getActivity()).canvasClock.refreshSettings();
        }
    };

    /**
     * Only LOGO_COLOR is handled, and this class never writes that key itself, so a color saved
     * from the host's chooser is shown on the swatch here.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key.equals("LOGO_COLOR")) {
                updateLogoColor();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.settings_extra_detail, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ibLogoColor.setOnClickListener(this);
        swLogo.setOnCheckedChangeListener(checkedListener);
        swDroidLights.setOnCheckedChangeListener(checkedListener);

        swLogo.setChecked(Prefs.getDialLogo());
        swDroidLights.setChecked(Prefs.getDroidLights());

        mLogoText.setText(Prefs.getDialLogoText());
        mLogoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String currentText = mLogoText.getText().toString();
                new MaterialDialog.Builder(getActivity())
                        .title(getString(R.string.dialog_custom_text_title))
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .input("Enter Text", currentText, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                String selected = input.toString();
                                // apply() updates the in-memory preferences at once and writes to
                                // disk in the background, so reads made right after it see the new
                                // text.
                                Prefs.getPrefs().edit().putString("DIAL_LOGO_TEXT", selected).apply();
                                if (Prefs.getSendWatch()) {
                                    ((CompanionActivity) getActivity()).sendConfigToWatch();
                                }
                                ((CompanionActivity) getActivity()).canvasClock.refreshSettings();
                                mLogoText.setText(input);
                            }
                        })
                        .build()
                        .show();
            }
        });


        // Both spinners use this one options array, and saved values are matched
        // case-insensitively against its entries.
        final String[] stringArray = getResources().getStringArray(R.array.app_shortcut_options);

        // The tag holds the index last saved, so the initial selection callback writes nothing
        for (int i = 0; i < stringArray.length; i++) {
            if (stringArray[i].equalsIgnoreCase(Prefs.getShortcutLeft())) {
                spShortcutLeft.setSelection(i);
                spShortcutLeft.setTag(i);
                break;
            }
        }
        spShortcutLeft.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The tag holds the index already saved. If the saved value sits at index 2, the
                // tag is 2 and the first callback at position 2 writes nothing. Picking index 4
                // saves stringArray[4] and moves the tag to 4. Unlike the toggles, a shortcut
                // change does not refresh the preview clock.
                if (((int)spShortcutLeft.getTag()) != position) {
                    String selected = stringArray[position];
                    Prefs.getPrefs().edit().putString("SHORTCUT_LEFT", selected).apply();
                    spShortcutLeft.setTag(position);
                    if (Prefs.getSendWatch()) {
                        ((CompanionActivity) getActivity()).sendConfigToWatch();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        for (int i = 0; i < stringArray.length; i++) {
            if (stringArray[i].equalsIgnoreCase(Prefs.getShortcutTop())) {
                spShortcutTop.setSelection(i);
                spShortcutTop.setTag(i);
                break;
            }
        }
        spShortcutTop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Works the same way as the left spinner, but uses its own tag and the
                // SHORTCUT_TOP key.
                if (((int)spShortcutTop.getTag()) != position) {
                    String selected = stringArray[position];
                    Prefs.getPrefs().edit().putString("SHORTCUT_TOP", selected).apply();
                    spShortcutTop.setTag(position);
                    if (Prefs.getSendWatch()) {
                        ((CompanionActivity) getActivity()).sendConfigToWatch();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Paints the saved color on the swatch when the view first appears, because the preference
        // listener only reacts to later changes.
        updateLogoColor();
        ((CompanionActivity) getActivity()).canvasClock.refreshSettings();

        // Registered after the views are bound, since a LOGO_COLOR change reads ibLogoColor
        // straight away.
        Prefs.getPrefs().registerOnSharedPreferenceChangeListener(prefsListener);
    }

    void updateLogoColor(){
        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a named color and throws
        // IllegalArgumentException for any other stored string.
        ibLogoColor.setIconColor(Color.parseColor(Prefs.getLogoColor()));
        ibLogoColor.invalidate();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logo_color:
                // Passes the key of the preference to edit. When the host saves a value under it,
                // prefsListener updates the swatch.
                textListener.onResult("LOGO_COLOR");
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Rethrows a failed cast with a message naming the host activity, so the wrong host
            // fails when the fragment is attached rather than on the first click.
            textListener = (ResultCallback) activity;
        } catch (ClassCastException ccx) {
            throw new ClassCastException(activity.toString()
                    + " must implement TextClicked");
        }
    }
}
