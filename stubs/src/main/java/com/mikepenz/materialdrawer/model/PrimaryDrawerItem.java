// Stand-in for MaterialDrawer's PrimaryDrawerItem: a drawer row with an icon and a name, identified
// by a number.
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * Each row is one TextView built in code, with the icon as its start compound drawable, whereas
 * MaterialDrawer inflates a row layout shown in a RecyclerView.
 */
public class PrimaryDrawerItem implements IDrawerItem {
    private int nameRes;
    private int iconRes;
    private long identifier = -1L;
    private boolean selectable = true;

    public PrimaryDrawerItem withName(int nameRes) {
        this.nameRes = nameRes;
        return this;
    }

    public PrimaryDrawerItem withIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    /** A builder option that changes nothing here. */
    public PrimaryDrawerItem e_() {
        return this;
    }

    /** A builder option that changes nothing here. */
    public PrimaryDrawerItem j() {
        return this;
    }

    public PrimaryDrawerItem withIdentifier(long identifier) {
        this.identifier = identifier;
        return this;
    }

    public PrimaryDrawerItem withSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    @Override
    public long getIdentifier() {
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
