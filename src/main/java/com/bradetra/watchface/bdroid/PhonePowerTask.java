/*
 * Pushes a battery reading from the phone to the watch off the main thread, as an AsyncTask. It
 * borrows the host service's shared Wearable client and target node id and never reports success
 * or failure back.
 */
package com.bradetra.watchface.bdroid;

import android.os.AsyncTask;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;

// Sends the phone's battery level to the watch
final class PhonePowerTask extends AsyncTask {
    final HostService service;

    PhonePowerTask(HostService service) {
        this.service = service;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        try {
            // Only an unconnected client is told to connect, so repeated runs reuse an open
            // connection.
            if (!service.apiClient.isConnected()) {
                service.apiClient.connect();
            }
            DataMap dataMap = new DataMap();
            // The level is stored under the key BATTERYLEVEL, and the whole DataMap goes out as
            // its serialized bytes on the Battery config path.
            dataMap.putInt("BATTERYLEVEL", HostService.getBatteryLevel(service));
            Wearable.MessageApi.sendMessage(
                    service.apiClient, service.nodeId, "/watch_face_config/Battery", dataMap.toByteArray()
            ).setResultCallback(new ResultCallback() {
                @Override
                public final void onResult(Result res) {
                }
            });
        } catch (Exception e) {
        }
        // Always returns null: any exception from connecting or sending ends in the empty catch,
        // so the caller never sees a failure.
        return null;
    }
}
