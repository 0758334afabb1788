/*
 * Asks the user for the BODY_SENSORS permission under request code 1 and closes once it is
 * granted. On Android M and later the platform requestPermissions is used. On older versions a
 * support-library runnable is posted to the main looper, but only when this activity implements
 * the support callback.
 */
package com.bradetra.watchface.bdroid;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PermissionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] permissions = {Manifest.permission.BODY_SENSORS};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, 1);
        } else if (this instanceof android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback) {
            new Handler(Looper.getMainLooper()).post(new android.support.v4.app.RequestPermissionsRunnable(permissions, this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
                // The activity finishes only when it gets exactly one granted result. On a denial,
                // or an empty result from a cancelled request, it stays open.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
