// Stand-in for MaterialDrawer's AccountHeader: the drawer's header view,
// showing the active profile's name.
package com.mikepenz.materialdrawer;

import android.os.Bundle;
import android.view.View;

public class AccountHeader {
    static final String BUNDLE_SELECTION_HEADER = "bundle_selection_header";

    final View view;
    private final int activeProfile;

    AccountHeader(View view, int activeProfile) {
        this.view = view;
        this.activeProfile = activeProfile;
    }

    /** Keeps the active profile's position. */
    public Bundle saveInstanceState(Bundle state) {
        if (state != null) {
            state.putInt(BUNDLE_SELECTION_HEADER, activeProfile);
        }
        return state;
    }
}
