/*
 * Phone-side activity for configuring a watch face. On creation it asks for location and then
 * body-sensor permission in a chain, and it builds a Wearable client whose connection reads the
 * watch's stored configuration into local preferences. With sensor access it also builds a Google
 * Fit client that reads today's step total and average heart rate into static fields. Permission
 * answers come back through onRequestPermissionsResult, keyed by request codes 2 (location), 3
 * (sensors) and CompanionActivity.REQUEST_STORAGE. sendConfigToWatch works in the other direction,
 * packing the preferences into a message for the peer node. onConfigSynced, onStorageGranted and
 * onDrawerItemClick are empty here, so subclasses can override them.
 */
package com.bradetra.watchface.bdroid;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bradetra.watchface.bdroid.theme.Prefs;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.LifecycleActivity;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;
import com.mikepenz.materialdrawer.Drawer;

import io.realm.Realm;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class WatchConfigActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Static, so the latest readings outlive this activity instance. stepsCallback and
     * heartCallback overwrite them, and they stay 0 until a read succeeds.
     */
    public static int steps = 0, heartRate = 0;
    /**
     * Node id of the watch, taken from the launching intent's PEER_ID extra. When it is null,
     * sendConfigToWatch sends nothing.
     */
    public String peerId;
    public Drawer drawer;
    /**
     * Wearable client: built in onCreate, connected in onStart and disconnected in onStop.
     */
    public GoogleApiClient apiClient;
    /**
     * Google Fit client. It stays null until body-sensor permission is held, and
     * buildFitnessClient creates it at most once.
     */
    public GoogleApiClient fitnessClient = null;
    /**
     * Taken from ThemeApp in onCreate, closed in onDestroy and fetched again in onResume if it was
     * closed.
     */
    public Realm realm;
    com.mikepenz.materialdrawer.AccountHeader accountHeader;
    /**
     * Each flag is true while its daily-total read is in flight, and its callback clears it
     * whatever the outcome.
     */
    boolean stepsQueryPending, heartQueryPending;
    private boolean authStatePending = false;
    /**
     * Takes the first data point of the step daily total as today's count. A failed status or an
     * empty total leaves steps at its previous value.
     */
    ResultCallback<DailyTotalResult> stepsCallback = new ResultCallback<DailyTotalResult>() {
        @Override
        public final void onResult(DailyTotalResult res) {
            stepsQueryPending = false;
            if (res.status.isSuccess()) {
                List<DataPoint> list = Collections.unmodifiableList(res.total.dataPoints);
                if (!list.isEmpty()) {
                    steps = list.get(0).getValue(Field.FIELD_STEPS).asInt();
                }
            }
        }
    };
    /**
     * Checks every field of every data point for one named average, ignoring case, and stores it
     * truncated to int; for example, 72.8 becomes 72. If several fields match, the last one read
     * wins.
     */
    ResultCallback<DailyTotalResult> heartCallback = new ResultCallback<DailyTotalResult>() {
        @Override
        public final void onResult(DailyTotalResult res) {
            heartQueryPending = false;
            if (res.status.isSuccess()) {
                List<DataPoint> list = Collections.unmodifiableList(res.total.dataPoints);
                for (DataPoint datapoint : list) {
                    for (Field field : datapoint.dataSource.dataType.fields) {
                        if (field.name.equalsIgnoreCase("average")) {
                            Value value = datapoint.getValue(field);
                            // Throws IllegalStateException if the average is not held as a float,
                            // before floatValue is read.
                            Preconditions.checkState(value.format == Field.FORMAT_FLOAT, "Value is not in float format");
                            heartRate = (int) value.floatValue;
                        }
                    }
                }
            }
        }
    };
    // Copies the configuration stored on the watch into the local preferences
    ResultCallback<com.google.android.gms.wearable.DataApi.DataItemResult> watchConfigCallback = new ResultCallback<com.google.android.gms.wearable.DataApi.DataItemResult>() {
        @Override
        public final void onResult(com.google.android.gms.wearable.DataApi.DataItemResult result) {
            // Preferences change only for a successful read that returned a data item, but
            // onConfigSynced runs afterwards in every case.
            if (result.getStatus().isSuccess()) {
                if (result.getDataItem() != null) {
                    com.google.android.gms.wearable.DataItem dataItem = result.getDataItem();
                    DataMap dataMap = null;
                    if (dataItem == null) {
                        throw new IllegalStateException("provided dataItem is null");
                    }
                    DataMapItem dataMapItem = new DataMapItem(dataItem);
                    dataMap = dataMapItem.dataMap;
                    // Only keys listed in Prefs.defaultBooleans are copied, each written and
                    // applied through its own editor. A key the watch did not send reads back as
                    // DataMap's default false and overwrites the local value.
                    for (Map.Entry<String, Boolean> entry : Prefs.defaultBooleans().entrySet()) {
                        String key = entry.getKey();
                        Boolean value = dataMap.getBoolean(entry.getKey());
                        final SharedPreferences.Editor editor = Prefs.getPrefs().edit();
                        editor.putBoolean(key, value);
                        editor.apply();
                    }
                    // String keys come from Prefs.defaultStrings. A key absent from the watch's
                    // map yields null from getString, which is passed to Prefs.putPref as is.
                    for (Map.Entry<String, String> entry : Prefs.defaultStrings().entrySet()) {
                        String key = entry.getKey();
                        String value = dataMap.getString(entry.getKey());
                        Prefs.putPref(key, value);
                    }
                }
            }
            onConfigSynced();
        }
    };

    /**
     * Runs after every watch-config read, successful or not; empty here.
     */
    public void onConfigSynced() {

    }

    /**
     * Runs when the storage permission is granted; empty here.
     */
    public void onStorageGranted() {

    }

    /**
     * Target of DrawerItemClickListener; its return value is the listener's answer, false here.
     */
    public Boolean onDrawerItemClick(com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Realm is fetched before the first-run check, so onDestroy can close it on either
        // branch.
        realm = ThemeApp.getRealm();
        // The first launch shows the welcome screen instead
        if (Prefs.getFirstRunWelcome()) {
            // On this branch apiClient, peerId and the permission chain are never set up; the
            // activity just finishes after starting the welcome screen.
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else {
            Window w = getWindow();
            // From API 21 the window draws edge to edge. It clears the translucent bar flags, lets
            // the layout extend under the status and navigation bars, and paints both bars
            // transparent.
            if (Build.VERSION.SDK_INT >= 21) {
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.setStatusBarColor(Color.TRANSPARENT);
                w.setNavigationBarColor(Color.TRANSPARENT);
            }
            peerId = this.getIntent().getStringExtra("android.support.wearable.watchface.extra.PEER_ID");
            // The client is only built here. Connecting waits for onStart, and a successful
            // connection makes onConnected fetch the watch config.
            apiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(Wearable.API).build();
            if (savedInstanceState != null) {
                // A recreated instance reads its flag back from the saved state; on a fresh start
                // it stays false.
                authStatePending = savedInstanceState.getBoolean("auth_state_pending");
            }
            // Permissions are requested in a chain: location first (code 2), then body sensors
            // (code 3). Below API 23 it goes straight to requestSensorPermission, which does
            // nothing at those levels.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    // If the user has already declined once, an indefinite snackbar explains why,
                    // and the request is made only after Okay is tapped. Otherwise the system
                    // dialog is requested at once.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        Snackbar snackbar = Snackbar.make(findViewById(R.id.content_frame),
                                getString(R.string.snackbar_location_explanation), Snackbar.LENGTH_INDEFINITE)
                                .setActionTextColor(getResources().getColor(R.color.white))
                                .setAction("Okay", new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        ActivityCompat.requestPermissions(WatchConfigActivity.this,
                                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                                2);
                                    }
                                });
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
                        snackbar.show();
                    } else {
                        // The sensor request is not made here; onRequestPermissionsResult
                        // continues the chain once the location answer arrives.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                2);
                    }
                } else {
                    // Location is already granted, so the chain moves on to the sensor request.
                    requestSensorPermission();
                }
            } else {
                requestSensorPermission();
            }
            // Builds the Fit client now only if sensor access is already held. A grant that
            // arrives later builds it from onRequestPermissionsResult instead.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BODY_SENSORS)
                    == PackageManager.PERMISSION_GRANTED) {
                buildFitnessClient();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes only an open Realm.
        if (!realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gets a fresh Realm if the current one was closed, so code running after resume has an
        // open instance.
        if (realm.isClosed()) {
            realm = ThemeApp.getRealm();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The drawer and account header add their state to the bundle before the superclass saves
        // it, so both must be non-null by this point.
        outState = drawer.saveInstanceState(outState);
        outState = accountHeader.saveInstanceState(outState);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A connection attempt starts each time the activity becomes visible; success arrives in
        // onConnected.
        apiClient.connect();
    }

    @Override
    protected void onStop() {
        // Disconnects only a client that exists and is connected.
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    public final void onConnected(Bundle bundle) {
        Uri.Builder uriBuilder = new Uri.Builder();
        Uri uri = uriBuilder.scheme("wear").path("/watch_face_config/Analog").authority(peerId).build();
        Wearable.DataApi.getDataItem(apiClient, uri).setResultCallback(watchConfigCallback);
    }

    @Override
    public final void onConnectionSuspended(int cause) {

    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
    }

    /**
     * Asks for BODY_SENSORS under request code 3, using the same snackbar-or-dialog choice as the
     * location request. It does nothing below API 23 or when access is already granted.
     */
    private void requestSensorPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BODY_SENSORS)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BODY_SENSORS)) {
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.content_frame),
                            getString(R.string.snackbar_sensor_explanation), Snackbar.LENGTH_INDEFINITE)
                            .setActionTextColor(getResources().getColor(R.color.white))
                            .setAction("Okay", new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    ActivityCompat.requestPermissions(WatchConfigActivity.this,
                                            new String[]{Manifest.permission.BODY_SENSORS},
                                            3);
                                }
                            });
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
                    snackbar.show();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BODY_SENSORS},
                            3);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 is location. A snackbar reports the outcome, and the sensor request follows
        // whether or not location was granted.
        if (requestCode == 2) {
            // A grant counts only when there is exactly one result and it is granted. An empty
            // array, as from an interrupted dialog, falls to the denied branch.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                        getString(R.string.snackbar_location_granted), Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
                snackbar.show();
                requestSensorPermission();
            } else {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                        getString(R.string.snackbar_location_denied), Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
                snackbar.show();
                requestSensorPermission();
            }
        } else if (requestCode == 3) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                        getString(R.string.snackbar_sensor_granted), Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
                snackbar.show();
                buildFitnessClient();
            } else {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                        getString(R.string.snackbar_sensor_denied), Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
                snackbar.show();
            }
        } else if (requestCode == CompanionActivity.REQUEST_STORAGE) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                        getString(R.string.snackbar_storage_granted), Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
                snackbar.show();
                onStorageGranted();
            } else {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                        getString(R.string.snackbar_storage_denied), Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
                snackbar.show();
            }
        }
    }

    // Builds the Google Fit client; once connected it reads today's steps and heart rate
    private void buildFitnessClient() {
        // The null check keeps repeated calls, for example from onCreate and then a later grant,
        // from building a second client.
        if (fitnessClient == null) {
            final GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public final void onConnectionFailed(ConnectionResult result) {
                    // Connection failures that are not resolved are shown in an indefinite
                    // snackbar with the Play services error message.
                    Snackbar.make(WatchConfigActivity.this.findViewById(R.id.content_frame),
                            "Exception while connecting to Google Play services: " + result.errorMessage,
                            Snackbar.LENGTH_INDEFINITE).show();
                }
            };
            final GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public final void onConnected(Bundle bundle) {
                    // Records in Prefs that Fit connected, then issues both daily-total reads.
                    Prefs.setFitConnect(true);
                    // Both flags are reset before the checks below, so every connection issues
                    // both reads, even if earlier reads never answered.
                    stepsQueryPending = false;
                    heartQueryPending = false;
                    if (fitnessClient != null && fitnessClient.isConnected()) {
                        if (!stepsQueryPending) {
                            stepsQueryPending = true;
                            Fitness.HistoryApi.readDailyTotal(fitnessClient, DataType.TYPE_STEP_COUNT_DELTA).setResultCallback(stepsCallback);
                        }
                    }
                    if (fitnessClient != null && fitnessClient.isConnected()) {
                        if (!heartQueryPending) {
                            heartQueryPending = true;
                            // Heart rate is read as the aggregate summary type, whose average
                            // field heartCallback extracts.
                            Fitness.HistoryApi.readDailyTotal(fitnessClient, DataType.AGGREGATE_HEART_RATE_SUMMARY).setResultCallback(heartCallback);
                        }
                    }
                }

                @Override
                public final void onConnectionSuspended(int cause) {

                }
            };
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            // Uses the History API with the read-only body and activity scopes.
            builder.addApi(Fitness.HISTORY_API)
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.body.read"))
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.read"))
                    .addConnectionCallbacks(connectionCallbacks);
            // The condition is the constant true, so this check never throws.
            Preconditions.checkArgument(true, "clientId must be non-negative");

            LifecycleActivity lifecycleActivity = new LifecycleActivity(this);

            // The client id 0, the failure listener and a LifecycleActivity wrapping this activity
            // are assigned straight onto the builder. Nothing in this class calls connect on
            // fitnessClient, so its connection depends on the builder's lifecycle handling.
            builder.clientId = 0;
            builder.unresolvedConnectionFailedListener = connectionFailedListener;
            builder.lifecycleActivity = lifecycleActivity;

            fitnessClient = builder.build();
        }
    }

    // Sends the locally stored configuration to the watch
    public final void sendConfigToWatch() {
        // Without a peer node id, nothing is built or sent.
        if (peerId != null) {
            DataMap config = new DataMap();
            for (Map.Entry<String, Boolean> entry : Prefs.defaultBooleans().entrySet()) {
                String key = entry.getKey();
                String keyBase = entry.getKey();
                Boolean defValue = false;
                // This loop finds the same key again, ignoring case, so defValue becomes the
                // stored value or the key's default. For example, stored true gives true, and an
                // unset key with default false gives false, which the next read then returns.
                for (Map.Entry<String, Boolean> val : Prefs.defaultBooleans().entrySet()) {
                    if (val.getKey().equalsIgnoreCase(keyBase)) {
                        defValue = Prefs.getPrefs().getBoolean(val.getKey(), val.getValue());
                    }
                }
                Boolean value = Prefs.getPrefs().getBoolean(keyBase, defValue);
                config.putBoolean(key, value);
            }
            // Strings come from Prefs.getPref for each key in Prefs.defaultStrings.
            for (Map.Entry<String, String> entry : Prefs.defaultStrings().entrySet()) {
                String key = entry.getKey();
                String value = Prefs.getPref(entry.getKey());
                config.putString(key, value);
            }
            // The whole config goes as one serialized DataMap on the same path the watch config is
            // read from. The result callback ignores the outcome.
            byte[] rawData = config.toByteArray();
            Wearable.MessageApi.sendMessage(apiClient, peerId, "/watch_face_config/Analog", rawData)
                    .setResultCallback(new ResultCallback() {
                        @Override
                        public final void onResult(Result res) {
                        }
                    });
        }
    }

}
