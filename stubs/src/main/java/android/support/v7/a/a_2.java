// Stand-in for appcompat's ActionBar (obfuscated as android.support.v7.a.a_2): a(CharSequence) =
// setTitle, a() = getTitle, on the activity's framework action bar (the Toolbar), else its title.
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;

public class a_2 {
    private final Activity activity;

    a_2(Activity activity) {
        this.activity = activity;
    }

    public void a(CharSequence title) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setTitle(title);
        } else {
            activity.setTitle(title);
        }
    }

    public CharSequence a() {
        ActionBar bar = activity.getActionBar();
        return bar != null ? bar.getTitle() : activity.getTitle();
    }
}
