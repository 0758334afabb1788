package com.bradetra.watchface.bdroid.fragment;

import com.bradetra.watchface.bdroid.CompanionActivity;
import com.bradetra.watchface.bdroid.theme.Prefs;
import com.larswerkman.holocolorpicker.a_2;

final class PickerColorListener implements a_2 {

    final ColorFragPicker fragment;

    PickerColorListener(ColorFragPicker fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        String color = "#" + Integer.toHexString(fragment.picker.getColor());
        Prefs.putPref(fragment.pickerArgument, color);
        ((CompanionActivity) fragment.getActivity()).canvasClock.refreshSettings();
    }
}
