/*
 * Shows and edits the watch face's widget settings: three switches, two color swatches and two
 * spinners that choose what the left and top widget slots show. Each user change is written to the
 * shared preferences from Prefs. The config is then pushed to the watch when Prefs.getSendWatch
 * allows it, and the preview clock is redrawn through CompanionActivity. Color edits are handed to
 * the host activity as a preference key. A preference listener repaints the swatches when that key
 * changes. The host must implement ResultCallback and be a CompanionActivity.
 */
package com.bradetra.watchface.bdroid.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bradetra.watchface.bdroid.SendMessageCallback;
import com.bradetra.watchface.bdroid.CompanionActivity;
import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.WatchConfigActivity;
import com.bradetra.watchface.bdroid.theme.Prefs;
import com.bradetra.watchface.bdroid.ui.RoundedImageView;
import com.google.android.gms.wearable.Wearable;

public class DesignWidgetsFrag extends Fragment implements View.OnClickListener{

    /**
     * Set in onAttach to the host activity. onClick uses it to report which color preference the
     * user wants to change.
     */
    ResultCallback listener;
    @BindView(R.id.widget_back_enable)
    SwitchCompat swWidgetBack;
    @BindView(R.id.battery_phone_enable)
    SwitchCompat swBatteryPhone;
    @BindView(R.id.battery_gauge_enable)
    SwitchCompat swBatteryGauge;
    @BindView(R.id.widget_text_color)
    RoundedImageView ibWidgetTextColor;
    @BindView(R.id.widget_icon_color)
    RoundedImageView ibWidgetIconColor;
    @BindView(R.id.widget_left)
    AppCompatSpinner spWidgetLeft;
    @BindView(R.id.widget_top)
    AppCompatSpinner spWidgetTop;

    @BindView(R.id.widget_battery)
    LinearLayout mWidgetBatteryView;
    @BindView(R.id.widget_layout)
    LinearLayout mWidgetLayout;

    /**
     * One listener serves all three switches. It picks the preference key from the view id. The
     * watch push and the preview redraw run after the switch statement for every id, including ids
     * no case matches.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.widget_back_enable:
                    // isPressed is true only while the user is touching the switch. The setChecked
                    // calls in onViewCreated therefore reach this listener without writing the
                    // stored value back, though they still trigger the watch push and the redraw
                    // below.
                    if (buttonView.isPressed())
                        Prefs.getPrefs().edit().putBoolean("WIDGET_BACK", isChecked).apply();
                    break;
                case R.id.battery_gauge_enable:
                    if (buttonView.isPressed())
                        Prefs.getPrefs().edit().putBoolean("BATTERY_GAUGE", isChecked).apply();
                    break;
                case R.id.battery_phone_enable:
                    if (buttonView.isPressed())
                        Prefs.getPrefs().edit().putBoolean("BATTERY_PHONE", isChecked).apply();
                    break;
            }

            // Update watch configuration
            if (Prefs.getSendWatch()) ((CompanionActivity) getActivity()).sendConfigToWatch();

            // Draw canvas
            ((CompanionActivity) getActivity()).canvasClock.refreshSettings();
        }
    };

    public DesignWidgetsFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself. ButterKnife then fills the @BindView fields from this view.
        View view = inflater.inflate(R.layout.settings_widget_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ibWidgetTextColor.setOnClickListener(this);
        ibWidgetIconColor.setOnClickListener(this);

        // The listeners are attached before the stored states are applied, so applying those
        // states goes through checkedListener once per switch.
        swBatteryPhone.setOnCheckedChangeListener(checkedListener);
        swBatteryGauge.setOnCheckedChangeListener(checkedListener);
        swWidgetBack.setOnCheckedChangeListener(checkedListener);

        swBatteryGauge.setChecked(Prefs.getBatteryGauge());
        swBatteryPhone.setChecked(Prefs.getBatteryPhone());
        swWidgetBack.setChecked(Prefs.getWidgetBack());

        updateColors();

        // final because both spinner listeners capture this array and map a selected position back
        // to the option string they store.
        final String[] stringArray = getResources().getStringArray(R.array.widget_options);

        // The tag keeps the selected index so that selecting it again is ignored
        for(int i = 0; i < stringArray.length; i++){
            // The comparison ignores case. For example, if the stored left widget matches entry 2,
            // iterations 0 and 1 set the tag to 4, then iteration 2 selects index 2 and sets the
            // tag to 2. If no entry matches, the spinner keeps its default selection and the tag
            // stays 4.
            if(stringArray[i].equalsIgnoreCase(Prefs.getWidgetLeft())){
                spWidgetLeft.setSelection(i);
                spWidgetLeft.setTag(i);
                break;
            } else spWidgetLeft.setTag(4);
        }
        for(int i = 0; i < stringArray.length; i++){
            if(stringArray[i].equalsIgnoreCase(Prefs.getWidgetTop())){
                spWidgetTop.setSelection(i);
                spWidgetTop.setTag(i);
                break;
            } else spWidgetTop.setTag(4);
        }
        spWidgetLeft.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner reports its current selection back through this callback after layout,
                // including the selection made above. Because the tag already holds that index,
                // those reports change nothing. Only a newly chosen position is stored under
                // WIDGET_LEFT, as the option's string.
                if ((int) spWidgetLeft.getTag() != position) {
                    spWidgetLeft.setTag(position);
                    Prefs.getPrefs().edit().putString("WIDGET_LEFT", stringArray[position]).apply();
                    // The check reads both stored slots after the save. So any new left choice
                    // still opens the sensor-permission dialog while the top slot holds Heart and
                    // getWatchSensorPerm returns false.
                    if (!Prefs.getWatchSensorPerm() && (Prefs.getWidgetLeft().equalsIgnoreCase("Heart") || Prefs.getWidgetTop().equalsIgnoreCase("Heart"))) {
                        new MaterialDialog.Builder(getActivity())
                                .title(getString(R.string.dialog_perm_sensor_title))
                                .content(getString(R.string.dialog_perm_sensor_body_watch))
                                .positiveText(getString(R.string.btn_ok))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog materialDialog) {
                                        WatchConfigActivity activity = (WatchConfigActivity) getActivity();
                                        // Confirming sends a message with no payload on the
                                        // /watch_face_config/Perm path to the activity's stored
                                        // peer, through its API client. SendMessageCallback
                                        // receives the send result.
                                        Wearable.MessageApi.sendMessage(activity.apiClient, activity.peerId, "/watch_face_config/Perm", null)
                                                .setResultCallback(new SendMessageCallback(activity));
                                    }
                                })
                                .build().show();
                    }
                    // These steps run only when the position changed, so the repeated callbacks at
                    // startup cause no watch push or redraw from here.
                    if (Prefs.getSendWatch()) {
                        ((CompanionActivity) getActivity()).sendConfigToWatch();
                    }
                    ((CompanionActivity) getActivity()).canvasClock.refreshSettings();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spWidgetTop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same scheme as the left spinner, but it stores under WIDGET_TOP. The permission
                // check again covers both slots.
                if ((int) spWidgetTop.getTag() != position) {
                    spWidgetTop.setTag(position);
                    Prefs.getPrefs().edit().putString("WIDGET_TOP", stringArray[position]).apply();
                    if (!Prefs.getWatchSensorPerm() && (Prefs.getWidgetLeft().equalsIgnoreCase("Heart") || Prefs.getWidgetTop().equalsIgnoreCase("Heart"))) {
                        new MaterialDialog.Builder(getActivity())
                                .title(getString(R.string.dialog_perm_sensor_title))
                                .content(getString(R.string.dialog_perm_sensor_body_watch))
                                .positiveText(getString(R.string.btn_ok))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog materialDialog) {
                                        WatchConfigActivity activity = (WatchConfigActivity) getActivity();
                                        Wearable.MessageApi.sendMessage(activity.apiClient, activity.peerId, "/watch_face_config/Perm", null)
                                                .setResultCallback(new SendMessageCallback(activity));
                                    }
                                })
                                .build().show();
                    }
                    if (Prefs.getSendWatch()) {
                        ((CompanionActivity) getActivity()).sendConfigToWatch();
                    }
                    ((CompanionActivity) getActivity()).canvasClock.refreshSettings();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ((CompanionActivity) getActivity()).canvasClock.refreshSettings();

        // Registered here and not in onCreateView, because updateColors needs the bound swatch
        // views.
        Prefs.getPrefs().registerOnSharedPreferenceChangeListener(prefsListener);
    }

    SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the two color keys matter here. Every other key, including the switch and
            // spinner keys written by this fragment, is ignored.
            if (key.equals("WIDGET_TEXT_COLOR") | key.equals("WIDGET_ICON_COLOR")) {
                updateColors();
            }
        }
    };

    /**
     * Each stored color string goes through Color.parseColor. That method throws
     * IllegalArgumentException for text it cannot parse, such as a missing leading # or a wrong
     * length. invalidate forces both swatches to redraw with the new tint.
     */
    void updateColors() {
        ibWidgetTextColor.setIconColor(Color.parseColor(Prefs.getWidgetTextColor()));
        ibWidgetIconColor.setIconColor(Color.parseColor(Prefs.getWidgetIconColor()));
        ibWidgetTextColor.invalidate();
        ibWidgetIconColor.invalidate();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails the attach at once when the host does not implement ResultCallback, instead of
            // failing on the first swatch tap.
            listener = (ResultCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement TextClicked");
        }
    }

    @Override
    public void onClick(View view) {
        // Each swatch passes the preference key it shows. When the host later writes that key,
        // prefsListener calls updateColors, so the swatch follows without further calls from here.
        switch (view.getId()) {
            case R.id.widget_text_color:
                listener.onResult("WIDGET_TEXT_COLOR");
                break;
            case R.id.widget_icon_color:
                listener.onResult("WIDGET_ICON_COLOR");
                break;
        }
    }
}
