/*
 * Implements the drawer library's j interface and keeps the config activity passed to its
 * constructor.
 */
package com.bradetra.watchface.bdroid;

import com.mikepenz.materialdrawer.j;

final class DrawerListener implements j {
    final WatchConfigActivity activity;

    DrawerListener(WatchConfigActivity activity) {
        this.activity = activity;
    }

}
