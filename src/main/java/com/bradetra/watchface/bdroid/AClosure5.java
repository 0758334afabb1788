package com.bradetra.watchface.bdroid;

import com.mikepenz.materialdrawer.j;

final class AClosure5 implements j {
    final WatchConfigActivity activity;

    AClosure5(WatchConfigActivity activity) {
        this.activity = activity;
    }

}
