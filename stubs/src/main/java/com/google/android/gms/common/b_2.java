// Stand-in for Google Play services' GoogleApiAvailability (obfuscated name b_2): its error dialog.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    /** getInstance(). */
    public static b_2 a() {
        return INSTANCE;
    }

    /** getErrorDialog(activity, errorCode, requestCode): a plain dialog naming the error code. */
    public static Dialog a(Activity activity, int errorCode) {
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage("Google Play services error " + errorCode)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
