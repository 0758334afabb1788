// Stand-in for appcompat's AppCompatActivity (obfuscated as android.support.v7.a.u): a framework
// Activity; e() (getDelegate) gives the delegate that sets a Toolbar as the action bar.
package android.support.v7.a;

import android.app.Activity;

public class u extends Activity {
    private AppCompatDelegate delegate;

    public AppCompatDelegate e() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this);
        }
        return delegate;
    }
}
