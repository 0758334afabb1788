// Stand-in for the Runnable that ActivityCompat.requestPermissions posts before Android M, as PermissionActivity
// spells that call out: asks the activity for the permissions, with request code 1, the one PermissionActivity
// handles.
package android.support.v4.app;

import android.app.Activity;

public class RequestPermissionsRunnable implements Runnable {
    private final String[] permissions;
    private final Activity activity;

    public RequestPermissionsRunnable(String[] permissions, Activity activity) {
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestPermissions(permissions, 1);
    }
}
