package com.bradetra.watchface.bdroid;

import android.view.View;

import com.mikepenz.materialdrawer.h;

final class AClosure implements h {
    final WatchConfigActivity activity;

    AClosure(WatchConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(View view, com.mikepenz.materialdrawer.c.a.a_2 i) {
        return activity.onDrawerItemClick(i);
    }
}
