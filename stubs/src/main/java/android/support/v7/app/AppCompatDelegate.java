// Stand-in for appcompat's AppCompatDelegate: setSupportActionBar makes the Toolbar the activity's
// framework action bar (the theme has no window action bar); getSupportActionBar gives the ActionBar.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatDelegate {
    private final Activity activity;
    private final ActionBar actionBar;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
        this.actionBar = new ActionBar(activity);
    }

    public void setSupportActionBar(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        // Never null in this stub, even before setSupportActionBar; appcompat gives null when
        // there is no action bar.
        return actionBar;
    }
}
