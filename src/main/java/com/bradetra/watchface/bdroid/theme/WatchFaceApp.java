/*
 * Exposes the Application object as a static Context for code such as Prefs that has no context of
 * its own, and installs MultiDex when the base context attaches.
 */
package com.bradetra.watchface.bdroid.theme;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class WatchFaceApp extends Application {
    private static WatchFaceApp instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public WatchFaceApp() {
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }
}
