package com.bradetra.watchface.bdroid.backup;

import android.app.Activity;
import android.content.IntentSender;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.p;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.s;
import com.google.android.gms.common.b_2;

import java.lang.ref.WeakReference;

public final class DriveConnection implements DriveApiController, s {

    private p apiClient;
    private WeakReference<Activity> activity;


    @Override
    public final void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
        apiClient = new q(activity).a((com.google.android.gms.common.api.a_2) com.google.android.gms.drive.a_2.f)
                .a(com.google.android.gms.drive.a_2.b)
                .a(new ConnectionListener(this)).a(this).b();
    }

    @Override
    public final p getClient() {
        return apiClient;
    }

    @Override
    public final void connect() {
        if (apiClient == null) {
            throw new IllegalStateException("You should call init before start");
        }
        apiClient.b();
    }

    @Override
    public final void a(ConnectionResult connectionResult) {
        new StringBuilder("GoogleApiClient connection failed: ").append(connectionResult.toString());
        if (!connectionResult.a()) {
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
                    connectionResult.a(wrappedActivity, SENDER_RESULT);
                } catch (IntentSender.SendIntentException e) {
                    Crashlytics.logException(e);
                    // if resolving fails, show the error dialog
                    e.printStackTrace();
                    int errorCode = connectionResult.c;
                    b_2.a();
                    b_2.a(wrappedActivity, errorCode).show();
                }
            }
        }

    }

    private static final int SENDER_RESULT = 1;

}
