package com.bradetra.watchface.bdroid;

import android.content.Intent;

import com.bradetra.watchface.bdroid.theme.Prefs;

final class WelcomeActivity$3$1 implements Runnable {
    final WelcomeActivity$3 previous;

    WelcomeActivity$3$1(WelcomeActivity$3 previous) {

    this.previous = previous;
}

    @Override
    public final void run() {
        if (Prefs.getFirstRunWelcome()) {
            Prefs.getPrefs().edit().putBoolean("FIRST_RUN_WELCOME", false).apply();
            Intent j = new Intent(this.previous.activity, CompanionActivity.class);
            this.previous.activity.startActivity(j);
        }
        this.previous.activity.finish();
    }
}
