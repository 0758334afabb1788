// Stand-in for Google Play services' ConnectionResult: the outcome of a GoogleApiClient connection,
// with an optional resolution Intent that an activity starts for result.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;

public final class ConnectionResult {
    private final int errorCode;
    private final Intent resolution;
    public final String errorMessage;

    /** errorCode 0 is success; resolution may be null. */
    public ConnectionResult(int errorCode, Intent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
        this.errorMessage = errorCode == 0 ? null : "Connection failed with error code " + errorCode;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return errorCode != 0 && resolution != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (!hasResolution()) {
            return;
        }
        try {
            // Starts a plain Intent as an activity, unlike Play services, which sends a
            // PendingIntent through startIntentSenderForResult.
            activity.startActivityForResult(resolution, requestCode);
        } catch (ActivityNotFoundException ex) {
            throw new IntentSender.SendIntentException(ex);
        }
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + errorCode + ", resolution=" + resolution + ", message=" + errorMessage + "}";
    }
}
