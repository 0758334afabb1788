/*
 * Adapts the MaterialDrawer item-click callback to the config activity. Each click is forwarded to
 * WatchConfigActivity.onDrawerItemClick, and that method's result becomes the listener's return
 * value.
 */
package com.bradetra.watchface.bdroid;

import android.view.View;

import com.mikepenz.materialdrawer.Drawer;

final class DrawerItemClickListener implements Drawer.OnDrawerItemClickListener {
    final WatchConfigActivity activity;

    DrawerItemClickListener(WatchConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemClick(View view, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {
        return activity.onDrawerItemClick(drawerItem);
    }
}
