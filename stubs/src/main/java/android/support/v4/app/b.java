// Stand-in for ActivityCompat's internal permission Runnable (obfuscated as android.support.v4.app.b),
// as inlined into PermissionActivity: asks the activity for the permissions. ProGuard folded the
// request code into it; PermissionActivity handles code 1.
package android.support.v4.app;

import android.app.Activity;

public class b implements Runnable {
    private final String[] permissions;
    private final Activity activity;

    public b(String[] permissions, Activity activity) {
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestPermissions(permissions, 1);
    }
}
