// Stand-in for MaterialDrawer's DrawerBuilder: collects the activity, toolbar, header, items and
// listener; build() builds the drawer into the activity.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrawerBuilder {
    Activity activity;
    Toolbar toolbar;
    AccountHeader accountHeader;
    final List<IDrawerItem> items = new ArrayList<>();
    Drawer.OnDrawerItemClickListener onItemClick;
    Bundle savedInstance;

    public DrawerBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** Its navigation button opens the drawer. */
    public DrawerBuilder withToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public DrawerBuilder withAccountHeader(AccountHeader accountHeader) {
        this.accountHeader = accountHeader;
        return this;
    }

    public DrawerBuilder addDrawerItems(IDrawerItem... items) {
        this.items.addAll(Arrays.asList(items));
        return this;
    }

    /** A drawer listener; the project's one has no methods, so it is only accepted. */
    public DrawerBuilder a(j listener) {
        return this;
    }

    public DrawerBuilder withOnDrawerItemClickListener(Drawer.OnDrawerItemClickListener listener) {
        this.onItemClick = listener;
        return this;
    }

    /** Restores the selected item. */
    public DrawerBuilder withSavedInstance(Bundle savedInstance) {
        this.savedInstance = savedInstance;
        return this;
    }

    /** A builder option that changes nothing here. */
    public DrawerBuilder a() {
        return this;
    }

    /** A builder option that changes nothing here. */
    public DrawerBuilder b() {
        return this;
    }

    /** A builder option that changes nothing here. */
    public DrawerBuilder c() {
        return this;
    }

    /** A builder option that changes nothing here. */
    public DrawerBuilder h() {
        return this;
    }

    public Drawer build() {
        return new Drawer(this);
    }
}
