/*
 * Goes back from a pushed fragment to the design screen. It pops the back stack, sets the
 * activity's current drawer id to 200, calls the drawer's h(), and titles the action bar with
 * drawer_design. It then expands the app bar only when autoExpand is set.
 */
package com.bradetra.watchface.bdroid;

final class BackToDesignRunnable implements Runnable {
    final CompanionActivity activity;

    BackToDesignRunnable(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.fragmentManager.popBackStack();
        this.activity.drawerCurrentId = 200L;
        this.activity.drawer.h();
        this.activity.actionBar.setTitle(this.activity.getString(R.string.drawer_design));
        if (this.activity.autoExpand) {
            this.activity.expandAppBar();
        }
    }
}
