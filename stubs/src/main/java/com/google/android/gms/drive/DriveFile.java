// Stand-in for Google Play services' DriveFile (with the Metadata it is listed with): a local file.
package com.google.android.gms.drive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public final class DriveFile {
    private final File file;

    DriveFile(File file) {
        this.file = file;
    }

    public DriveId getDriveId() {
        return new DriveId(file);
    }

    public Date getModifiedDate() {
        return new Date(file.lastModified());
    }

    public long getFileSize() {
        return file.length();
    }

    /** The file's contents. */
    public InputStream open() throws IOException {
        return new FileInputStream(file);
    }
}
