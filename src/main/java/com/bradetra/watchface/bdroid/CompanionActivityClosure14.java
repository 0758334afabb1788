package com.bradetra.watchface.bdroid;

import android.content.Intent;
import android.view.View;

final class CompanionActivityClosure14 implements View.OnClickListener {
    final CompanionActivity activity;

    CompanionActivityClosure14(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, BackupActivity.class));
    }
}
