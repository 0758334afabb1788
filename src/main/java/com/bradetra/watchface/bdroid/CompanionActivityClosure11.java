package com.bradetra.watchface.bdroid;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.m;

final class CompanionActivityClosure11 implements m {
    final CompanionActivity activity;

    CompanionActivityClosure11(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
