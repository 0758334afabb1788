// Stand-in for MaterialDrawer's IDrawerItem: an entry of the drawer. The drawer asks an item for
// its identifier, whether it can be selected and for its row view.
package com.mikepenz.materialdrawer.model.interfaces;

import android.content.Context;
import android.view.View;

public interface IDrawerItem {
    long getIdentifier();

    boolean isSelectable();

    View generateView(Context context);
}
