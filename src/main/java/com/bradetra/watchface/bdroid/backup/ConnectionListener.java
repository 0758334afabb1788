/*
 * Connection callbacks that DriveConnection registers when it builds its client. Both callbacks
 * have empty bodies, so a successful or suspended connection triggers no action here.
 */
package com.bradetra.watchface.bdroid.backup;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

final class ConnectionListener implements GoogleApiClient.ConnectionCallbacks {

    final DriveConnection connection;

    ConnectionListener(DriveConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void onConnectionSuspended(int cause) {

    }
}
