/*
 * Application subclass that starts crash reporting and sets the default Realm configuration at
 * startup. It records static handles to itself, its context and the Prefs instance for other code.
 * Static getters return these, a Realm opened on demand, and a new DriveConnection as the
 * DriveApiController. getRealm uses appContext, so it must run after onCreate.
 */
package com.bradetra.watchface.bdroid;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.bradetra.watchface.bdroid.backup.DriveApiController;
import com.bradetra.watchface.bdroid.backup.DriveConnection;
import com.bradetra.watchface.bdroid.theme.Prefs;
import com.bradetra.watchface.bdroid.theme.WatchFaceApp;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public class ThemeApp extends WatchFaceApp {

    private final String tag = "ThemeApp";

    private static ThemeApp instance;

    private static Context appContext;

    /**
     * A single Realm shared by every getRealm caller; it is opened on demand and reopened once
     * closed.
     */
    private static Realm realm;

    /**
     * Set in onCreate and null before it runs.
     */
    public static Prefs preferences;


    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());

        instance = this;
        appContext = getApplicationContext();
        preferences = Prefs.getInstance();

        RealmConfiguration.Builder realmConfig =
                new RealmConfiguration.Builder(this);
        Realm.setDefaultConfiguration(realmConfig.build());

    }

    public static ThemeApp getInstance() {
        return instance;
    }

    public static synchronized Realm getRealm() {
        // Reopens when no Realm exists or one was closed; synchronized, so concurrent callers
        // cannot both open one and overwrite the field.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getInstance(new RealmConfiguration.Builder(appContext)
                    .build());
        }

        return realm;
    }

    /**
     * Each call returns a new DriveConnection; nothing is cached.
     */
    public static DriveApiController createStore() {
        return new DriveConnection();
    }


}
