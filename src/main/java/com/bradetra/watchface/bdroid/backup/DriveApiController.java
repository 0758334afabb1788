/*
 * Contract for a Drive connection: attach an activity to build the client, then connect, and
 * expose that client.
 */
package com.bradetra.watchface.bdroid.backup;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public interface DriveApiController {

    void connect();

    void attach(Activity activity);

    GoogleApiClient getClient();
}
