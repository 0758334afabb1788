// Stand-in for Google Play services' LifecycleActivity, the activity wrapper used by
// GoogleApiClient.Builder's enableAutoManage: the client connects now and while the activity is
// started, and disconnects when it stops.
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public final class LifecycleActivity {
    private final Activity activity;

    public LifecycleActivity(Activity activity) {
        this.activity = activity;
    }

    public void autoManage(final GoogleApiClient client) {
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity a) {
                client.connect();
            }

            @Override
            public void onActivityStopped(Activity a) {
                client.disconnect();
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                activity.unregisterActivityLifecycleCallbacks(this);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
        client.connect();
    }
}
