package com.bradetra.watchface.bdroid;

import com.afollestad.materialdialogs.MaterialDialog;

final class CompanionActivityClosure11 implements MaterialDialog.SingleButtonCallback {
    final CompanionActivity activity;

    CompanionActivityClosure11(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
