/*
 * Click handler that builds an explicit intent from the companion activity and starts
 * BackupActivity with it, which puts that screen on top of the activity.
 */
package com.bradetra.watchface.bdroid;

import android.content.Intent;
import android.view.View;

final class BackupClickListener implements View.OnClickListener {
    final CompanionActivity activity;

    BackupClickListener(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, BackupActivity.class));
    }
}
