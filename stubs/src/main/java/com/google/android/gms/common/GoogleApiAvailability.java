// Stand-in for Google Play services' GoogleApiAvailability: its error dialog.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class GoogleApiAvailability {
    /** A plain dialog naming the error code. */
    public static Dialog getErrorDialog(Activity activity, int errorCode) {
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage("Google Play services error " + errorCode)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
