/*
 * Reveals the activity's canvas view. When run, it starts the slide_up_quick animation, loaded
 * with the application context, and makes the view visible.
 */
package com.bradetra.watchface.bdroid;

import android.view.View;
import android.view.animation.AnimationUtils;

final class ShowCanvasRunnable implements Runnable {
    final CompanionActivity activity;

    ShowCanvasRunnable(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.mCanvasView.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.slide_up_quick));
        // Visibility is set right after the animation starts, so the view draws from the
        // animation's first frame.
        this.activity.mCanvasView.setVisibility(View.VISIBLE);
    }
}
