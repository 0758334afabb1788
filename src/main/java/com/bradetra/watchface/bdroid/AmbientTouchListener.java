/*
 * Shows the ambient look on the watch preview only while a finger is held on the ambient button. A
 * press swaps the button icon, stores ambient as on and redraws the clock, and a release undoes
 * all three.
 */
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
        // Returning true for the down event makes the view send this gesture's later events here,
        // including the up that restores the normal look.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.activity.btnAmbient.setImageResource(R.drawable.ic_watch_ambient_off);
                Prefs.setWatchAmbient(true);
                this.activity.canvasClock.refreshSettings();
                return true;
            case MotionEvent.ACTION_UP:
                this.activity.btnAmbient.setImageResource(R.drawable.ic_watch_ambient);
                Prefs.setWatchAmbient(false);
                this.activity.canvasClock.refreshSettings();
                return true;
            default:
                return false;
        }
    }
}
