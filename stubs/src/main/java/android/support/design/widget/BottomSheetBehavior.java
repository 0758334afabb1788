// Stand-in for the design library's BottomSheetBehavior, one per sheet view: the state shows on the
// sheet: expanded, the sheet is visible at its layout height; collapsed (peek height 0), it is gone.
package android.support.design.widget;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private static final Map<View, BottomSheetBehavior<?>> behaviors = new WeakHashMap<>();

    private final WeakReference<V> sheet;
    private int state = STATE_COLLAPSED;

    private BottomSheetBehavior(V sheet) {
        this.sheet = new WeakReference<>(sheet);
        applyState();
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        BottomSheetBehavior<V> behavior = (BottomSheetBehavior<V>) behaviors.get(view);
        // Any view gets a behavior here, unlike the design library, which throws unless the view
        // already has one.
        if (behavior == null) {
            behavior = new BottomSheetBehavior<>(view);
            behaviors.put(view, behavior);
        }
        return behavior;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        applyState();
    }

    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        child.requestLayout();
        return true;
    }

    private void applyState() {
        V view = sheet.get();
        if (view != null) {
            view.setVisibility(state == STATE_EXPANDED ? View.VISIBLE : View.GONE);
        }
    }
}
