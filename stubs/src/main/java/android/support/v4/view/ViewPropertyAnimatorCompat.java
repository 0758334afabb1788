// Stand-in for the support library's ViewPropertyAnimatorCompat: wraps the framework View.animate().
package android.support.v4.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

public final class ViewPropertyAnimatorCompat {
    /**
     * Holds the view strongly in this stub; the support library keeps only a weak reference to it.
     */
    private final View view;
    private final ViewPropertyAnimator animator;

    ViewPropertyAnimatorCompat(View view) {
        this.view = view;
        this.animator = view.animate();
    }

    public ViewPropertyAnimatorCompat alpha(float alpha) {
        animator.alpha(alpha);
        return this;
    }

    public ViewPropertyAnimatorCompat setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public ViewPropertyAnimatorCompat setStartDelay(long startDelay) {
        animator.setStartDelay(startDelay);
        return this;
    }

    public void start() {
        animator.start();
    }

    public ViewPropertyAnimatorCompat translationY(float translationY) {
        animator.translationY(translationY);
        return this;
    }

    public ViewPropertyAnimatorCompat scaleY(float scaleY) {
        animator.scaleY(scaleY);
        return this;
    }

    public ViewPropertyAnimatorCompat scaleX(float scaleX) {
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
