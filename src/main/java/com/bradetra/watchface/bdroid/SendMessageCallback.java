/*
 * Result callback that holds the config activity passed to its constructor and does nothing with
 * any result it receives.
 */
package com.bradetra.watchface.bdroid;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

public final class SendMessageCallback implements ResultCallback {
    final WatchConfigActivity activity;

    public SendMessageCallback(WatchConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result res) {
    }
}
