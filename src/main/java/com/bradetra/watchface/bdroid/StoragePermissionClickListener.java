/*
 * On click, asks the system for write access to external storage. The request is tagged with
 * CompanionActivity.REQUEST_STORAGE so that WatchConfigActivity.onRequestPermissionsResult can
 * match the answer.
 */
package com.bradetra.watchface.bdroid;

import android.Manifest;
import android.view.View;

final class StoragePermissionClickListener implements View.OnClickListener {
    final WatchConfigActivity activity;

    StoragePermissionClickListener(WatchConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        android.support.v4.app.ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                CompanionActivity.REQUEST_STORAGE);
    }
}
