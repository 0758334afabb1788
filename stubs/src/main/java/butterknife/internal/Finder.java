// Stand-in for ButterKnife's internal Finder: finds the views a $$ViewBinder assigns, in an
// Activity or under a View, and fails clearly when a required view is missing.
package butterknife.internal;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public enum Finder {
    VIEW {
        @Override
        View findView(Object source, int id) {
            return ((View) source).findViewById(id);
        }

        @Override
        Context getContext(Object source) {
            return ((View) source).getContext();
        }
    },
    ACTIVITY {
        @Override
        View findView(Object source, int id) {
            return ((Activity) source).findViewById(id);
        }

        @Override
        Context getContext(Object source) {
            return (Activity) source;
        }
    };

    abstract View findView(Object source, int id);

    abstract Context getContext(Object source);

    /** Casts a found view to the field's type. */
    @SuppressWarnings("unchecked")
    public static <T> T castView(View view) {
        return (T) view;
    }

    @SuppressWarnings("unchecked")
    public <T> T findRequiredView(Object source, int id, String who) {
        View view = findView(source, id);
        if (view == null) {
            String name;
            try {
                name = getContext(source).getResources().getResourceEntryName(id);
            } catch (Resources.NotFoundException e) {
                name = "<unknown>";
            }
            throw new IllegalStateException("Required view '" + name + "' with ID " + id
                    + " for " + who + " was not found.");
        }
        return (T) view;
    }
}
