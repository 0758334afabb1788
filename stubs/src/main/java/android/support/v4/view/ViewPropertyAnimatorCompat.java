// Stand-in for the support library's ViewPropertyAnimatorCompat, keeping the obfuscated method names
// the project calls: a(float)=alpha, a(long)=setDuration, b(long)=setStartDelay, b()=start,
// c(float)=translationY, e(float)=scaleY, f(float)=scaleX. Wraps the framework View.animate().
package android.support.v4.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

public final class ViewPropertyAnimatorCompat {
    private final View view;
    private final ViewPropertyAnimator animator;

    ViewPropertyAnimatorCompat(View view) {
        this.view = view;
        this.animator = view.animate();
    }

    public ViewPropertyAnimatorCompat a(float alpha) {
        animator.alpha(alpha);
        return this;
    }

    public ViewPropertyAnimatorCompat a(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public ViewPropertyAnimatorCompat b(long startDelay) {
        animator.setStartDelay(startDelay);
        return this;
    }

    public void b() {
        animator.start();
    }

    public ViewPropertyAnimatorCompat c(float translationY) {
        animator.translationY(translationY);
        return this;
    }

    public ViewPropertyAnimatorCompat e(float scaleY) {
        animator.scaleY(scaleY);
        return this;
    }

    public ViewPropertyAnimatorCompat f(float scaleX) {
        animator.scaleX(scaleX);
        return this;
    }

    public ViewPropertyAnimatorCompat setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }

    public ViewPropertyAnimatorCompat setListener(final ViewPropertyAnimatorListener listener) {
        if (listener == null) {
            animator.setListener(null);
            return this;
        }
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(view);
            }
        });
        return this;
    }
}
