/*
 * Animator update listener that copies each animated integer into the stored view's layout height
 * and asks for a new layout, so the view resizes frame by frame.
 */
package com.bradetra.watchface.bdroid;

import android.animation.ValueAnimator;
import android.view.View;

final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CompanionActivity activity;
    final View view;

    HeightUpdateListener(CompanionActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does. A float animator
        // would make this cast fail.
        this.view.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
        this.view.requestLayout();
    }
}
