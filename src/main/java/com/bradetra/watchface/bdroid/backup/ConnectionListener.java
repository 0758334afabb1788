package com.bradetra.watchface.bdroid.backup;

import android.os.Bundle;

import com.google.android.gms.common.api.r;

final class ConnectionListener implements r {

    final DriveConnection connection;

    ConnectionListener(DriveConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void a(Bundle bundle) {
    }

    @Override
    public final void b(int i) {

    }
}
