// Stand-in for MaterialDrawer's PrimaryDrawerItem (obfuscated name `c.p`): a drawer row with an
// icon and a name, identified by a number.
package com.mikepenz.materialdrawer.c;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class p implements com.mikepenz.materialdrawer.c.a.a_2 {
    private int nameRes;
    private int iconRes;
    private long identifier = -1L;
    private boolean selectable = true;

    /** withName */
    public p b(int nameRes) {
        this.nameRes = nameRes;
        return this;
    }

    /** withIcon */
    public p a(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    /** A builder call whose constant argument was folded away; it changes nothing. */
    public p e_() {
        return this;
    }

    /** A builder call whose constant argument was folded away; it changes nothing. */
    public p j() {
        return this;
    }

    /** withIdentifier */
    public p a(long identifier) {
        this.identifier = identifier;
        return this;
    }

    /** withSelectable */
    public p d(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    @Override
    public long c() {
        return identifier;
    }

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public View generateView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView row = new TextView(context);
        row.setText(nameRes);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setTextColor(0xDE000000);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(Math.round(48 * density));
        row.setPadding(Math.round(16 * density), 0, Math.round(16 * density), 0);
        if (iconRes != 0) {
            Drawable icon = context.getDrawable(iconRes);
            int size = Math.round(24 * density);
            icon.setBounds(0, 0, size, size);
            row.setCompoundDrawablesRelative(icon, null, null, null);
            row.setCompoundDrawablePadding(Math.round(32 * density));
        }
        return row;
    }
}
