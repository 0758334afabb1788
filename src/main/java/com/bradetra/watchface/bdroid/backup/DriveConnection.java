/*
 * Builds a Google API client for the Drive app-folder scope, connects it, and handles connection
 * failures by starting the resolution flow in the attached activity. attach must run before
 * connect, because connect throws while no client exists. The activity is held weakly so the
 * connection does not keep it alive. Once that activity has been collected, failure handling
 * returns without doing anything.
 */
package com.bradetra.watchface.bdroid.backup;

import android.app.Activity;
import android.content.IntentSender;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.GoogleApiAvailability;

import java.lang.ref.WeakReference;

public final class DriveConnection implements DriveApiController, GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient apiClient;
    /**
     * Held weakly; it is checked for null on failure before use.
     */
    private WeakReference<Activity> activity;


    @Override
    public final void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
        apiClient = new GoogleApiClient.Builder(activity).addApi(com.google.android.gms.drive.Drive.API)
                .addScope(com.google.android.gms.drive.Drive.SCOPE_APPFOLDER)
                .addConnectionCallbacks(new ConnectionListener(this)).addOnConnectionFailedListener(this).build();
    }

    @Override
    public final GoogleApiClient getClient() {
        return apiClient;
    }

    @Override
    public final void connect() {
        // Rejects connect calls made before attach has built the client.
        if (apiClient == null) {
            throw new IllegalStateException("You should call init before start");
        }
        apiClient.connect();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // Failures that have no resolution return here and show nothing.
        if (!connectionResult.hasResolution()) {
            return;
        }
        if (activity != null) {
            if (activity.get() == null) {
                return;
            } else {
                // the activity is still alive
                android.app.Activity wrappedActivity = activity.get();
                try {
                    // try to resolve the error
                    connectionResult.startResolutionForResult(wrappedActivity, SENDER_RESULT);
                } catch (IntentSender.SendIntentException e) {
                    Crashlytics.logException(e);
                    // if resolving fails, show the error dialog
                    e.printStackTrace();
                    // Fallback when starting the resolution fails: show a Play services error
                    // dialog for the same error code.
                    int errorCode = connectionResult.getErrorCode();
                    GoogleApiAvailability.getErrorDialog(wrappedActivity, errorCode).show();
                }
            }
        }

    }

    private static final int SENDER_RESULT = 1;

}
