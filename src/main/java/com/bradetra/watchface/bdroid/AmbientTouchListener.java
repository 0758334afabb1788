package com.bradetra.watchface.bdroid;

import android.view.MotionEvent;
import android.view.View;

import com.bradetra.watchface.bdroid.theme.Prefs;

final class AmbientTouchListener implements View.OnTouchListener {
    final CompanionActivity activity;

    AmbientTouchListener(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                this.activity.btnAmbient.setImageResource(R.drawable.ic_watch_ambient_off);
                Prefs.setWatchAmbient(Boolean.valueOf(true));
                this.activity.canvasClock.refreshSettings();
                return true;
            case 1:
                this.activity.btnAmbient.setImageResource(R.drawable.ic_watch_ambient);
                Prefs.setWatchAmbient(Boolean.valueOf(false));
                this.activity.canvasClock.refreshSettings();
                return true;
            default:
                return false;
        }
    }
}
