package com.bradetra.watchface.bdroid.backup;

import android.app.Activity;

import com.google.android.gms.common.api.p;

public interface DriveApiController {

    void connect();

    void attach(Activity activity);

    p getClient();
}
