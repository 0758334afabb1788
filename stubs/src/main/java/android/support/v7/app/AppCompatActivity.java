// Stand-in for appcompat's AppCompatActivity: a framework Activity; getDelegate gives the delegate that
// sets a Toolbar as the action bar.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this);
        }
        return delegate;
    }
}
