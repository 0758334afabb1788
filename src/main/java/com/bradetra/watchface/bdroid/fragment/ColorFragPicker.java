/*
 * Bottom-sheet page that picks a color with a wheel plus value and saturation bars. Through
 * PickerColorListener, every change is written to the preference at once so the clock preview
 * updates live. Apply marks the choice as applied and pushes it. Back without Apply restores the
 * color captured when the view was created. The applied flag and currentColor are the state these
 * listeners share.
 */
package com.bradetra.watchface.bdroid.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.theme.Prefs;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

public class ColorFragPicker extends Fragment {

    /**
     * Set only by PickerApplyListener; PickerKeyListener checks it to decide whether Back reverts
     * the color.
     */
    Boolean applied = false;
    String pickerArgument;
    /**
     * Snapshot of the stored color, taken in onViewCreated before any picker change; used to
     * revert.
     */
    String currentColor;

    @BindView(R.id.picker)
    ColorPicker picker;
    @BindView(R.id.valuebar)
    ValueBar valueBar;
    @BindView(R.id.saturationbar)
    SaturationBar saturationBar;
    @BindView(R.id.btn_apply)
    Button mApply;

    public static ColorFragPicker newInstance(final String color) {
        ColorFragPicker pickerFrag = new ColorFragPicker();
        Bundle args = new Bundle();
        args.putString("color_picker", color);
        pickerFrag.setArguments(args);
        return pickerFrag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickerArgument = getArguments().getString("color_picker");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_color_picker, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        currentColor = Prefs.getPref(pickerArgument);
        mApply.setOnClickListener(new PickerApplyListener(this));
        // attach the value and saturation bars to the picker
        picker.mValueBar = valueBar;
        // Each bar and the picker reference each other, and each bar starts from the picker's
        // current color.
        picker.mValueBar.setColorPicker(picker);
        picker.mValueBar.setColor(picker.mColor);
        picker.mSaturationBar = saturationBar;
        picker.mSaturationBar.setColorPicker(picker);
        picker.mSaturationBar.setColor(picker.mColor);
        // The old center color shows the stored value next to the new choice.
        picker.setOldCenterColor(Color.parseColor(Prefs.getPref(pickerArgument)));
        // From here on, each color change rewrites the preference.
        picker.setOnColorChangedListener(new PickerColorListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and focused to receive the Back key through the key
        // listener; this is redone on every resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new PickerKeyListener(this));
    }

}
