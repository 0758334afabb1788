// Stand-in for support-v13's FragmentCompat (obfuscated as android.support.c.a.a_2):
// a(fragment, permissions, code) = requestPermissions on the framework Fragment.
package android.support.c.a;

import android.app.Fragment;

public class a_2 {

    public static void a(Fragment fragment, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }
}
