/*
 * Holds one backup listing: its Drive id, creation date and size in bytes, which BackupAdapter
 * reads directly.
 */
package com.bradetra.watchface.bdroid.backup;

import com.google.android.gms.drive.DriveId;

import java.util.Date;

public final class BackupItem {

    DriveId driveId;
    Date date;
    long size;

    public BackupItem(DriveId id, Date date, long size) {
        driveId = id;
        this.date = date;
        this.size = size;
    }

}
