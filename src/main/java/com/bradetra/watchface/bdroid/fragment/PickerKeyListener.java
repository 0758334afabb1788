/*
 * Handles the Back key on the picker page. On Back release, if the fragment is attached and Apply
 * was not pressed, it restores the color saved at view creation and refreshes the preview. It then
 * performs the activity's normal back action.
 */
package com.bradetra.watchface.bdroid.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.bradetra.watchface.bdroid.CompanionActivity;
import com.bradetra.watchface.bdroid.theme.Prefs;

final class PickerKeyListener implements View.OnKeyListener {

    final ColorFragPicker fragment;

    PickerKeyListener(ColorFragPicker fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the Back release is consumed; the press and all other keys return false and go to
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment.isAdded() && !fragment.applied) {
                Prefs.putPref(fragment.pickerArgument, fragment.currentColor);
                ((CompanionActivity) fragment.getActivity()).canvasClock.refreshSettings();
            }
            fragment.getActivity().onBackPressed();
            return true;
        } else {
            return false;
        }
    }
}
