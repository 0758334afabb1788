package com.bradetra.watchface.bdroid;

import android.view.View;

final class WelcomeActivity$2 implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeActivity$2(WelcomeActivity welcomeActivity) {

    this.activity = welcomeActivity;
}

    @Override
    public final void onClick(View view) {
        if (this.activity.connecting.booleanValue()) {
            if (this.activity.apiClient != null) {
                this.activity.apiClient.disconnect();
            }
            this.activity.connecting = Boolean.valueOf(false);
            this.activity.skipButton.setText(this.activity.getString(R.string.btn_skip));
            this.activity.connectButton.setText(this.activity.getString(R.string.btn_connect));
            this.activity.connectButton.setEnabled(true);
            return;
        }
        this.activity.animateOut();
    }
}
