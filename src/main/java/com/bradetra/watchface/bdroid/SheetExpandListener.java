/*
 * Completes a sheet-resizing animation. When the animation ends, the activity's bottom sheet
 * behaviour lays the sheet out again inside the coordinator and is then set to expanded.
 */
package com.bradetra.watchface.bdroid;

import android.animation.Animator;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

final class SheetExpandListener implements Animator.AnimatorListener {
    final CompanionActivity activity;

    SheetExpandListener(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Laying out the child first lets the behaviour recompute its offsets from the sheet's
        // current size before the state change uses them. The direction is passed as
        // left-to-right.
        this.activity.bottomSheetBehavior.onLayoutChild(this.activity.mCoordinator, this.activity.mBottomSheet, View.LAYOUT_DIRECTION_LTR);
        this.activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
