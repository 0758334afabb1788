/*
 * Dialog button callback that only dismisses the dialog it is handed. Nothing is saved, and the
 * stored activity reference is never read.
 */
package com.bradetra.watchface.bdroid;

import com.afollestad.materialdialogs.MaterialDialog;

final class CancelPresetCallback implements MaterialDialog.SingleButtonCallback {
    final CompanionActivity activity;

    CancelPresetCallback(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
