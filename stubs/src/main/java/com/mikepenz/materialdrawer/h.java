// Stand-in for MaterialDrawer's Drawer.OnDrawerItemClickListener (obfuscated name `h`, the
// position parameter dropped): returns true when it handled the click itself, false to let the
// drawer close.
package com.mikepenz.materialdrawer;

import android.view.View;

public interface h {
    boolean a(View view, com.mikepenz.materialdrawer.c.a.a_2 item);
}
