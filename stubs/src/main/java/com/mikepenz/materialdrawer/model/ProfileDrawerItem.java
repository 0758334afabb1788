// Stand-in for MaterialDrawer's ProfileDrawerItem: the profile the drawer's header shows.
package com.mikepenz.materialdrawer.model;

public class ProfileDrawerItem {
    private String name;

    public ProfileDrawerItem withName(String name) {
        this.name = name;
        return this;
    }

    /** A builder option that changes nothing here. */
    public ProfileDrawerItem m() {
        return this;
    }

    public String getName() {
        return name;
    }
}
