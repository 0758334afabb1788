// Stand-in for MaterialDrawer's AccountHeader (obfuscated name `a`): the drawer's header view,
// showing the active profile's name.
package com.mikepenz.materialdrawer;

import android.os.Bundle;
import android.view.View;

public class a_2 {
    static final String BUNDLE_SELECTION_HEADER = "bundle_selection_header";

    final View view;
    private final int activeProfile;

    a_2(View view, int activeProfile) {
        this.view = view;
        this.activeProfile = activeProfile;
    }

    /** saveInstanceState: keeps the active profile's position */
    public Bundle a(Bundle state) {
        if (state != null) {
            state.putInt(BUNDLE_SELECTION_HEADER, activeProfile);
        }
        return state;
    }
}
