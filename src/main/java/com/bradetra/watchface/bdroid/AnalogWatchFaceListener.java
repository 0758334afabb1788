/*
 * Handles messages from the paired phone on two paths. A config message's bytes become a DataMap,
 * which WatchFaceConfigUtil writes through a lazily built Wearable API client. A permission
 * message opens PermissionActivity. The client lives as long as this service instance and is
 * disconnected in onDestroy.
 */
package com.bradetra.watchface.bdroid;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.concurrent.TimeUnit;

public class AnalogWatchFaceListener extends WearableListenerService implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient apiClient;

    @Override
    public void onMessageReceived(MessageEvent event) {
        if (event.getPath().equals("/watch_face_config/Analog")) {
            final DataMap config = DataMap.fromByteArray(event.getData());

            // The client is built on the first config message and reused for later ones.
            if (apiClient == null) {
                apiClient = new GoogleApiClient.Builder(AnalogWatchFaceListener.this)
                        .addConnectionCallbacks(AnalogWatchFaceListener.this)
                        .addOnConnectionFailedListener(AnalogWatchFaceListener.this)
                        .addApi(Wearable.API)
                        .build();
            }

            // This waits up to 30 seconds for a connection, which is allowed because
            // WearableListenerService delivers messages on a background thread. If the connection
            // fails, the config is dropped without notice.
            if (apiClient.isConnected() || apiClient.blockingConnect(30, TimeUnit.SECONDS).isSuccess()) {
                WatchFaceConfigUtil.updateConfig(apiClient, config);
            }
        } else if (event.getPath().equals("/watch_face_config/Perm")) {
            // A Service context has no task, so starting an activity needs FLAG_ACTIVITY_NEW_TASK.
            startActivity(new Intent(this, PermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void onDestroy() {
        // The client is still null if no config message arrived.
        if (apiClient != null) {
            apiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * This callback is empty because connection success is checked synchronously at the connect
     * call.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }
}
