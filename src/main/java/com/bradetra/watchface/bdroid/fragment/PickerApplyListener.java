package com.bradetra.watchface.bdroid.fragment;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.bradetra.watchface.bdroid.CompanionActivity;
import com.bradetra.watchface.bdroid.theme.Prefs;

/**
 * Commits the picker's color. It marks the fragment as applied so Back no longer reverts, then
 * stores and pushes the color. CompanionActivity is then told to send the config to the watch,
 * hide the top color, refresh the clock and collapse the bottom sheet.
 */
final class PickerApplyListener implements View.OnClickListener {

    final ColorFragPicker fragment;

    PickerApplyListener(ColorFragPicker fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.applied = true;
        // toHexString of an ARGB int gives eight digits when alpha is at least 0x10; for example
        // 0xff00aa11 becomes #ff00aa11.
        String color = "#" + Integer.toHexString(fragment.picker.getColor());
        Prefs.putPref(fragment.pickerArgument, color);
        Prefs.pushColor(color);
        ((CompanionActivity) fragment.getActivity()).sendConfigToWatch();
        ((CompanionActivity) fragment.getActivity()).hideTopColor();
        ((CompanionActivity) fragment.getActivity()).canvasClock.refreshSettings();
        ((CompanionActivity) fragment.getActivity()).bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

}
