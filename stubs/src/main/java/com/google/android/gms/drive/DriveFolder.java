// Stand-in for Google Play services' DriveFolder: a local folder of Drive files.
package com.google.android.gms.drive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class DriveFolder {
    private final File dir;

    DriveFolder(File dir) {
        this.dir = dir;
    }

    public List<DriveFile> listChildren() {
        List<DriveFile> children = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                children.add(new DriveFile(file));
            }
        }
        return children;
    }

    /** Creates a file with the given title (made unique) holding the stream's bytes. */
    public DriveFile createFile(String title, InputStream contents) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, title);
        for (int n = 1; file.exists(); n++) {
            file = new File(dir, title + "-" + n);
        }
        Files.copy(contents, file.toPath());
        return new DriveFile(file);
    }
}
