// Stand-in for the support library's ViewCompat: animate(view), and disableNestedScrolling(view), the
// pre-Lollipop branch of setNestedScrollingEnabled(view, false).
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    protected ViewCompat() {
    }

    public static ViewPropertyAnimatorCompat animate(View view) {
        return new ViewPropertyAnimatorCompat(view);
    }

    public static void disableNestedScrolling(View view) {
        view.setNestedScrollingEnabled(false);
    }
}
