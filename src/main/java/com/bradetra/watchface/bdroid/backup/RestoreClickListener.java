/*
 * Restore button handler: casts the adapter's context to BackupActivity and asks it to download
 * the chosen backup as a Drive file. The dialog is not dismissed here.
 */
package com.bradetra.watchface.bdroid.backup;

import android.view.View;

import com.bradetra.watchface.bdroid.BackupActivity;

final class RestoreClickListener implements View.OnClickListener {

    final ItemClickListener parent;

    RestoreClickListener(ItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        ((BackupActivity) parent.adapter.context).downloadBackup(parent.driveId.asDriveFile());
    }
}
