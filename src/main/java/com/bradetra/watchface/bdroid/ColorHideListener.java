/*
 * Animator listener that acts only when its animation ends. At that point it repaints the
 * activity's top colour view with the header_color resource. The start, cancel and repeat
 * callbacks are left empty.
 */
package com.bradetra.watchface.bdroid;

import android.animation.Animator;

final class ColorHideListener implements Animator.AnimatorListener {
    final CompanionActivity activity;

    ColorHideListener(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.activity.topColor.setBackgroundColor(this.activity.getResources().getColor(R.color.header_color));
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
