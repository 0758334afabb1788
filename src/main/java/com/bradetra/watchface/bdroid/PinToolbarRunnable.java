/*
 * Pins the activity's collapsing toolbar by setting its AppBarLayout scroll flags to zero, so it
 * stops scrolling or collapsing with the content.
 */
package com.bradetra.watchface.bdroid;

import android.support.design.widget.AppBarLayout;

final class PinToolbarRunnable implements Runnable {
    final CompanionActivity activity;

    PinToolbarRunnable(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The cast only succeeds when the collapsing toolbar sits directly inside an AppBarLayout.
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) this.activity.mCollapsingToolbar.getLayoutParams();
        lp.setScrollFlags(0);
        // Setting the layout params back on the view is what makes it apply the changed flags.
        this.activity.mCollapsingToolbar.setLayoutParams(lp);
    }
}
