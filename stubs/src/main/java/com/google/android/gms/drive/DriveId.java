// Stand-in for Google Play services' DriveId: identifies a Drive file.
package com.google.android.gms.drive;

import java.io.File;

public final class DriveId {
    private final File file;

    DriveId(File file) {
        this.file = file;
    }

    public DriveFile asDriveFile() {
        return new DriveFile(file);
    }

    @Override
    public String toString() {
        return "DriveId{" + file.getName() + "}";
    }
}
