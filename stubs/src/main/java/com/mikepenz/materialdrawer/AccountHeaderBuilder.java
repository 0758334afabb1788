// Stand-in for MaterialDrawer's AccountHeaderBuilder: builds the header
// of the drawer, a coloured band with the active profile's name.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.materialdrawer.model.ProfileDrawerItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccountHeaderBuilder {
    private Activity activity;
    private Bundle savedInstance;
    private final List<ProfileDrawerItem> profiles = new ArrayList<>();

    public AccountHeaderBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public AccountHeaderBuilder withSavedInstance(Bundle savedInstance) {
        this.savedInstance = savedInstance;
        return this;
    }

    public AccountHeaderBuilder addProfiles(ProfileDrawerItem... profiles) {
        this.profiles.addAll(Arrays.asList(profiles));
        return this;
    }

    /** A builder option that changes nothing here. */
    public AccountHeaderBuilder a() {
        return this;
    }

    /** A builder option that changes nothing here. */
    public AccountHeaderBuilder b() {
        return this;
    }

    /** A builder option that changes nothing here. */
    public AccountHeaderBuilder c() {
        return this;
    }

    /** A builder option that changes nothing here. */
    public AccountHeaderBuilder d() {
        return this;
    }

    /** A builder option that changes nothing here. */
    public AccountHeaderBuilder e() {
        return this;
    }

    public AccountHeader build() {
        int active = 0;
        if (savedInstance != null) {
            int saved = savedInstance.getInt(AccountHeader.BUNDLE_SELECTION_HEADER, 0);
            if (saved >= 0 && saved < profiles.size()) {
                active = saved;
            }
        }
        // With no activity set this fails with a NullPointerException, where MaterialDrawer's
        // builder throws a RuntimeException asking for an activity.
        float density = activity.getResources().getDisplayMetrics().density;

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.BOTTOM);
        header.setBackgroundColor(primaryColor());
        int pad = Math.round(16 * density);
        header.setPadding(pad, pad, pad, pad);
        header.setMinimumHeight(Math.round(120 * density));

        // Only the active profile's name is shown, without the profile icon, email or profile
        // switcher that MaterialDrawer's header also draws.
        TextView name = new TextView(activity);
        name.setTextColor(0xFFFFFFFF);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        name.setTypeface(Typeface.DEFAULT_BOLD);
        if (!profiles.isEmpty()) {
            name.setText(profiles.get(active).getName());
        }
        header.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AccountHeader(header, active);
    }

    private int primaryColor() {
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        int color = a.getColor(0, 0xFF3F51B5);
        a.recycle();
        return color;
    }
}
