// Stand-in for Google Play services' Drive. The app's Drive folder is a folder
// of the app's own storage: <files dir>/drive.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.io.File;

public final class Drive {
    public static final Api API = new Api("Drive.API");
    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");

    /** The app folder, as DriveApi.getAppFolder(client) gives it. */
    public static DriveFolder getAppFolder(GoogleApiClient client) {
        return new DriveFolder(new File(client.getContext().getFilesDir(), "drive"));
    }
}
