// Stand-in for MaterialDrawer's IDrawerItem (obfuscated name `c.a.a`): an entry of the drawer.
// c() is getIdentifier; the drawer asks an item whether it can be selected and for its row view.
package com.mikepenz.materialdrawer.c.a;

import android.content.Context;
import android.view.View;

public interface a_2 {
    long c();

    boolean isSelectable();

    View generateView(Context context);
}
