// Stand-in for the design library's Snackbar: a bar (message and optional action button) added at the
// bottom of the nearest CoordinatorLayout or content FrameLayout above the given view, removed after
// its duration (LENGTH_LONG 2.75 s, -1 short 1.5 s, a positive value in ms, LENGTH_INDEFINITE never)
// or when its action is tapped. One shows at a time. Made with a null view, it shows nothing.
package android.support.design.widget;

import android.app.ActivityThread;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_LONG = 0;

    private static Snackbar shown;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final Button actionView;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private Snackbar(ViewGroup parent, Context context, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        float density = context.getResources().getDisplayMetrics().density;

        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(0xFF323232);
        view.setElevation(6 * density);
        view.setPadding((int) (24 * density), 0, (int) (8 * density), 0);
        view.setMinimumHeight((int) (48 * density));

        TextView messageView = new TextView(context);
        messageView.setText(text);
        messageView.setTextColor(0xFFFFFFFF);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setPadding(0, (int) (14 * density), 0, (int) (14 * density));
        view.addView(messageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        actionView = new Button(context, null, android.R.attr.borderlessButtonStyle);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        actionView.setTextColor(a.getColor(0, 0xFFFFFFFF));
        a.recycle();
        actionView.setVisibility(View.GONE);
        view.addView(actionView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        // A view with no CoordinatorLayout or FrameLayout above it, or a null view, gives a null
        // parent here. This stub then returns a bar that never shows, unlike the design library,
        // which throws IllegalArgumentException.
        ViewGroup parent = findSuitableParent(view);
        // Without a view (a call made before the layout is set) the bar still exists but never shows.
        Context context = view != null ? view.getContext() : ActivityThread.currentApplication();
        return new Snackbar(parent, context, text, duration);
    }

    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            ViewParent next = view.getParent();
            view = next instanceof View ? (View) next : null;
        }
        return fallback;
    }

    public Snackbar setActionTextColor(int color) {
        actionView.setTextColor(color);
        return this;
    }

    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        actionView.setText(text);
        // This stub always shows the action button. The design library hides it when the text is
        // empty or the listener is null.
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    public View getView() {
        return view;
    }

    public void show() {
        if (parent == null) {
            return;
        }
        if (shown != null && shown != this) {
            shown.dismiss();
        }
        shown = this;
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        handler.removeCallbacks(dismissRunnable);
        if (duration != LENGTH_INDEFINITE) {
            long millis = duration == LENGTH_LONG ? 2750 : duration == -1 ? 1500 : duration;
            handler.postDelayed(dismissRunnable, millis);
        }
    }

    /**
     * This stub removes the bar at once, with no animation and no dismiss callbacks, and it cannot
     * be called from outside.
     */
    private void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (shown == this) {
            shown = null;
        }
    }
}
