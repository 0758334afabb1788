// Stand-in for Google Play services' DriveId: identifies a Drive file.
package com.google.android.gms.drive;

import java.io.File;

public final class DriveId {
    private final File file;

    DriveId(File file) {
        this.file = file;
    }

    /** asDriveFile(). */
    public DriveFile a() {
        return new DriveFile(file);
    }

    @Override
    public String toString() {
        return "DriveId{" + file.getName() + "}";
    }
}
