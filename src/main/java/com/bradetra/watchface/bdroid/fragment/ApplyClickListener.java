/*
 * Applies the hex color typed into ColorFragHex. It stores the color under the fragment's
 * preference key, pushes it, and hides the soft keyboard. It then has CompanionActivity hide its
 * top color, send the config to the watch, refresh the clock preview and collapse the bottom
 * sheet.
 */
package com.bradetra.watchface.bdroid.fragment;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bradetra.watchface.bdroid.CompanionActivity;
import com.bradetra.watchface.bdroid.theme.Prefs;

final class ApplyClickListener implements View.OnClickListener {

    final ColorFragHex fragment;

    ApplyClickListener(ColorFragHex fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The field holds six hex digits, so the ff prefix gives full alpha; for example 00aa11
        // becomes #ff00aa11.
        String color = "#ff" + fragment.etHex.getText().toString();
        Prefs.putPref(fragment.colorHex, color);
        Prefs.pushColor(color);
        InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.etHex.getWindowToken(), 0);
        ((CompanionActivity) fragment.getActivity()).hideTopColor();
        ((CompanionActivity) fragment.getActivity()).sendConfigToWatch();
        ((CompanionActivity) fragment.getActivity()).canvasClock.refreshSettings();
        ((CompanionActivity) fragment.getActivity()).bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
