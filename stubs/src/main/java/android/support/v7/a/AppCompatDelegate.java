// Stand-in for appcompat's AppCompatDelegate (its obfuscated name is unknown): a(Toolbar) =
// setSupportActionBar, which makes the Toolbar the activity's framework action bar (the theme has no
// window action bar); a() = getSupportActionBar.
package android.support.v7.a;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatDelegate {
    private final Activity activity;
    private final a_2 actionBar;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
        this.actionBar = new a_2(activity);
    }

    public void a(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }

    public a_2 a() {
        return actionBar;
    }
}
