package com.bradetra.watchface.bdroid;

import android.os.Bundle;
import android.view.View;

final class WelcomeActivity$1 implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeActivity$1(WelcomeActivity welcomeActivity) {

    this.activity = welcomeActivity;
}

    @Override
    public final void onClick(View view) {
        this.activity.connectButton.setText("Connecting...");
        this.activity.connectButton.setEnabled(false);
        this.activity.skipButton.setText("Cancel");
        this.activity.connecting = Boolean.valueOf(true);
        this.activity.resolvingError = false;
        if (this.activity.apiClient != null) {
            this.activity.apiClient.connect();
        } else {
            this.activity.buildApiClient();
            if (this.activity.apiClient != null && this.activity.apiClient.isConnected()) {
                this.activity.onConnected((Bundle) null);
            }
        }
    }
}
