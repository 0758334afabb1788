/*
 * Live preview for the picker: each color change is written straight to the preference and the
 * activity's clock preview is refreshed, without pushing to the watch. PickerKeyListener reverts
 * this if the user backs out without applying.
 */
package com.bradetra.watchface.bdroid.fragment;

import com.bradetra.watchface.bdroid.CompanionActivity;
import com.bradetra.watchface.bdroid.theme.Prefs;
import com.larswerkman.holocolorpicker.ColorPicker;

final class PickerColorListener implements ColorPicker.OnColorChangedListener {

    final ColorFragPicker fragment;

    PickerColorListener(ColorFragPicker fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onColorChanged() {
        String color = "#" + Integer.toHexString(fragment.picker.getColor());
        Prefs.putPref(fragment.pickerArgument, color);
        ((CompanionActivity) fragment.getActivity()).canvasClock.refreshSettings();
    }
}
