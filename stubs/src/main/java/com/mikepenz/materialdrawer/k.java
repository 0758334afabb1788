// Stand-in for MaterialDrawer's DrawerBuilder (obfuscated name `k`): collects the activity,
// toolbar, header, items and listener; i() builds the drawer into the activity.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class k {
    Activity activity;
    Toolbar toolbar;
    a_2 accountHeader;
    final List<com.mikepenz.materialdrawer.c.a.a_2> items = new ArrayList<>();
    h onItemClick;
    Bundle savedInstance;

    /** withActivity */
    public k a(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** withToolbar: its navigation button opens the drawer */
    public k a(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    /** withAccountHeader */
    public k a(a_2 accountHeader) {
        this.accountHeader = accountHeader;
        return this;
    }

    /** addDrawerItems */
    public k a(com.mikepenz.materialdrawer.c.a.a_2... items) {
        this.items.addAll(Arrays.asList(items));
        return this;
    }

    /** A drawer listener; the project's one has no methods, so it is only accepted. */
    public k a(j listener) {
        return this;
    }

    /** withOnDrawerItemClickListener */
    public k a(h listener) {
        this.onItemClick = listener;
        return this;
    }

    /** withSavedInstance: restores the selected item */
    public k a(Bundle savedInstance) {
        this.savedInstance = savedInstance;
        return this;
    }

    /** A builder call whose constant argument was folded away; it changes nothing. */
    public k a() {
        return this;
    }

    /** A builder call whose constant argument was folded away; it changes nothing. */
    public k b() {
        return this;
    }

    /** A builder call whose constant argument was folded away; it changes nothing. */
    public k c() {
        return this;
    }

    /** A builder call whose constant argument was folded away; it changes nothing. */
    public k h() {
        return this;
    }

    /** build */
    public g i() {
        return new g(this);
    }
}
