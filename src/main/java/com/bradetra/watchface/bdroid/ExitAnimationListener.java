/*
 * Delays the activity's default back handling until an exit animation has finished. When the
 * animation ends, it calls CompanionActivity.defaultBackPressed on the stored activity. The start
 * and repeat callbacks do nothing.
 */
package com.bradetra.watchface.bdroid;

import android.view.animation.Animation;

final class ExitAnimationListener implements Animation.AnimationListener {
    final CompanionActivity activity;

    ExitAnimationListener(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        CompanionActivity.defaultBackPressed(this.activity);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
