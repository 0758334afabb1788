package com.bradetra.watchface.bdroid;

import android.os.Handler;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

final class WelcomeActivity$3 implements ViewPropertyAnimatorListener {
    final WelcomeActivity activity;

    WelcomeActivity$3(WelcomeActivity welcomeActivity) {

    this.activity = welcomeActivity;
}

    @Override
    public final void onAnimationStart(View view) {
    }

    @Override
    public final void onAnimationEnd(View view) {
        new Handler().postDelayed(new WelcomeActivity$3$1(this), 500);
    }

    @Override
    public final void onAnimationCancel(View view) {
    }
}
