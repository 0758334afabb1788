/*
 * Public runnable whose only work is calling the stored activity's expandAppBar, so that call can
 * be posted or delayed.
 */
package com.bradetra.watchface.bdroid;

public final class ExpandAppBarRunnable implements Runnable {
    final CompanionActivity activity;

    public ExpandAppBarRunnable(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.expandAppBar();
    }
}
