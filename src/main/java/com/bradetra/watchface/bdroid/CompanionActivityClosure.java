package com.bradetra.watchface.bdroid;

import android.support.design.widget.AppBarLayout;

final class CompanionActivityClosure implements AppBarLayout.OnOffsetChangedListener {
    final CompanionActivity activity;

    CompanionActivityClosure(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout app, int i) {
        this.activity.autoExpand = i < 0;
    }
}
