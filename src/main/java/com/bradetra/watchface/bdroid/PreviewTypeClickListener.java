/*
 * Switches the watch preview between round and square. Each click reads the stored shape, swaps
 * the button icon and the watch background image, stores the opposite shape and redraws the clock.
 */
package com.bradetra.watchface.bdroid;

import android.view.View;

import com.bradetra.watchface.bdroid.theme.Prefs;

final class PreviewTypeClickListener implements View.OnClickListener {
    final CompanionActivity activity;

    PreviewTypeClickListener(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The button icon always differs from the background: when switching to square, the
        // background becomes watch_square while the button shows ic_watch.
        if (Prefs.getWatchRound()) {
            this.activity.btnPreviewType.setImageResource(R.drawable.ic_watch);
            this.activity.mWatchBack.setImageResource(R.drawable.watch_square);
            Prefs.setWatchRound(false);
            this.activity.canvasClock.refreshSettings();
            return;
        }
        this.activity.btnPreviewType.setImageResource(R.drawable.ic_watch_square);
        this.activity.mWatchBack.setImageResource(R.drawable.watch);
        Prefs.setWatchRound(true);
        this.activity.canvasClock.refreshSettings();
    }
}
