// Stand-in for MaterialDrawer's ProfileDrawerItem (obfuscated name `c.s`): the profile the
// drawer's header shows.
package com.mikepenz.materialdrawer.c;

public class s {
    private String name;

    /** withName */
    public s a(String name) {
        this.name = name;
        return this;
    }

    /** A builder call whose constant argument was folded away; it changes nothing. */
    public s m() {
        return this;
    }

    public String getName() {
        return name;
    }
}
