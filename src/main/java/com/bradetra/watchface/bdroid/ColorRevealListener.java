/*
 * Animator listener that, as its animation starts, paints the activity's top colour view with the
 * colour string stored in Prefs under colorKey. The other three callbacks do nothing.
 */
package com.bradetra.watchface.bdroid;

import android.animation.Animator;
import android.graphics.Color;

import com.bradetra.watchface.bdroid.theme.Prefs;

final class ColorRevealListener implements Animator.AnimatorListener {
    final CompanionActivity activity;
    final String colorKey;

    ColorRevealListener(CompanionActivity activity, String colorKey) {
        this.activity = activity;
        this.colorKey = colorKey;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // The stored value must be a string that Color.parseColor accepts, such as "#RRGGBB" or
        // "#AARRGGBB". Any other text makes parseColor throw IllegalArgumentException from inside
        // this start callback.
        this.activity.topColor.setBackgroundColor(Color.parseColor(Prefs.getPref(this.colorKey)));
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
