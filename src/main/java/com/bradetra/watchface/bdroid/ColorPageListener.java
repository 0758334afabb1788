/*
 * Resizes the activity's bottom sheet whenever the colour pager settles on a page. Page 2 passes
 * the full display height to the activity's animateSheetHeight. Any other page animates the sheet
 * back down to the back-colour view's height. Scroll and scroll-state events are ignored.
 */
package com.bradetra.watchface.bdroid;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

final class ColorPageListener implements ViewPager.OnPageChangeListener {
    final CompanionActivity activity;

    ColorPageListener(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Only page index 2 grows the sheet to the display size. For example, if the display
        // reports 1920 pixels tall, animateSheetHeight receives 1920.
        if (position == 2) {
            FrameLayout v = this.activity.mBottomSheet;
            Display display = ((WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            this.activity.animateSheetHeight(v, size.y);
            return;
        }
        View sheet = this.activity.mBottomSheet;
        int height = this.activity.mBackColor.getHeight();
        // The target is mBackColor's height, read once at this moment. For example, the sheet
        // might shrink from 1800 to 600 pixels over 1000 ms with deceleration, while
        // HeightUpdateListener writes each step into the sheet's layout params.
        ValueAnimator animator = ValueAnimator.ofInt(sheet.getHeight(), height);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new HeightUpdateListener(this.activity, sheet));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(1000L);
        animator.start();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
