/*
 * Runnable that holds the companion activity, but its run method is empty, so posting it has no
 * visible effect.
 */
package com.bradetra.watchface.bdroid;

final class AppBarCollapsedRunnable implements Runnable {
    final CompanionActivity activity;

    AppBarCollapsedRunnable(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }
}
