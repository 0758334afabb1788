/*
 * Keeps the companion activity's autoExpand flag in step with the app bar: it is true whenever the
 * bar has scrolled up from its fully shown position.
 */
package com.bradetra.watchface.bdroid;

import android.support.design.widget.AppBarLayout;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final CompanionActivity activity;

    AppBarOffsetListener(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.activity.autoExpand = verticalOffset < 0;
    }
}
