/*
 * Validates the hex field on every edit. Only text of exactly six characters that matches the
 * fragment's color pattern once a # is prefixed updates the swatch, enables Apply and clears the
 * error. Any other text disables Apply and shows the invalid-color error.
 */
package com.bradetra.watchface.bdroid.fragment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.bradetra.watchface.bdroid.R;

final class HexTextWatcher implements TextWatcher {

    final ColorFragHex fragment;

    HexTextWatcher(ColorFragHex fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 6) {
            // The new matcher is stored back on the validator, replacing the previous one.
            fragment.colorValidator.matcher = fragment.colorValidator.pattern.matcher("#" + fragment.etHex.getText().toString());
            if (fragment.colorValidator.matcher.matches()) {
                // Valid text is drawn fully opaque; for example 00aa11 is parsed as #ff00aa11.
                fragment.ibColorHex.setIconColor(Color.parseColor("#ff" +
                        fragment.etHex.getText().toString()));
                fragment.mApply.setEnabled(true);
                fragment.etHexLayout.setError(null);
                return;
            }
        }
        fragment.mApply.setEnabled(false);
        fragment.etHexLayout.setError(fragment.getString(R.string.snackbar_valid_color));
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
