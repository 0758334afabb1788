// Stand-in for appcompat's ActionBar: setTitle and getTitle on the activity's framework action bar (the
// Toolbar), else its title.
package android.support.v7.app;

import android.app.Activity;

public class ActionBar {
    private final Activity activity;

    ActionBar(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(CharSequence title) {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setTitle(title);
        } else {
            activity.setTitle(title);
        }
    }

    public CharSequence getTitle() {
        android.app.ActionBar bar = activity.getActionBar();
        return bar != null ? bar.getTitle() : activity.getTitle();
    }
}
