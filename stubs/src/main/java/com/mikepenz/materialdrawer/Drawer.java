// Stand-in for MaterialDrawer's Drawer: a navigation drawer laid over the
// activity's content: a dimmed overlay holding a side panel with the header and one row per
// item. The toolbar's navigation button opens it; tapping the dimmed area closes it; a row click
// selects the item and calls the listener, and closes the drawer unless the listener returns true.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain views laid over the activity's content stand in for MaterialDrawer's DrawerLayout, so the
 * drawer opens only from the toolbar button, with no edge swipe, and it appears and disappears at
 * once instead of sliding.
 */
public class Drawer {
    private static final String BUNDLE_SELECTION = "bundle_selection";

    private final List<IDrawerItem> items;
    private final List<View> rows = new ArrayList<>();
    private final OnDrawerItemClickListener onItemClick;
    private final FrameLayout overlay;
    private long selectedId = -1L;

    Drawer(DrawerBuilder builder) {
        Activity activity = builder.activity;
        items = new ArrayList<>(builder.items);
        onItemClick = builder.onItemClick;
        float density = activity.getResources().getDisplayMetrics().density;

        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0x99000000);
        overlay.setElevation(16 * density);
        overlay.setVisibility(View.GONE);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
            }
        });

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        panel.setClickable(true);
        int width = Math.min(activity.getResources().getDisplayMetrics().widthPixels
                - Math.round(56 * density), Math.round(320 * density));
        overlay.addView(panel, new FrameLayout.LayoutParams(width,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        if (builder.accountHeader != null) {
            panel.addView(builder.accountHeader.view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(0, Math.round(8 * density), 0, Math.round(8 * density));
        for (final IDrawerItem item : items) {
            final View row = item.generateView(activity);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClick(item, row);
                }
            });
            rows.add(row);
            list.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        panel.addView(scroll, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (builder.toolbar != null) {
            // The icon is a fixed three-bar drawable, whereas MaterialDrawer with a toolbar sets
            // up an ActionBarDrawerToggle whose icon animates as the drawer opens.
            builder.toolbar.setNavigationIcon(new MenuIcon(density));
            builder.toolbar.setNavigationContentDescription("Open navigation drawer");
            builder.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open();
                }
            });
        }

        if (builder.savedInstance != null && builder.savedInstance.containsKey(BUNDLE_SELECTION)) {
            select(builder.savedInstance.getLong(BUNDLE_SELECTION));
        } else {
            h();
        }
    }

    /** Keeps the selected item's identifier. */
    public Bundle saveInstanceState(Bundle state) {
        if (state != null) {
            state.putLong(BUNDLE_SELECTION, selectedId);
        }
        return state;
    }

    public void closeDrawer() {
        overlay.setVisibility(View.GONE);
    }

    public boolean isDrawerOpen() {
        return overlay.getVisibility() == View.VISIBLE;
    }

    /** Selects the first selectable item (Design) again, without calling the listener. */
    public void h() {
        for (IDrawerItem item : items) {
            if (item.isSelectable()) {
                select(item.getIdentifier());
                return;
            }
        }
    }

    private void open() {
        overlay.setVisibility(View.VISIBLE);
        overlay.bringToFront();
    }

    private void onRowClick(IDrawerItem item, View row) {
        if (item.isSelectable()) {
            select(item.getIdentifier());
        }
        boolean consumed = onItemClick != null && onItemClick.onItemClick(row, item);
        if (!consumed) {
            closeDrawer();
        }
    }

    private void select(long identifier) {
        selectedId = identifier;
        for (int i = 0; i < items.size(); i++) {
            boolean selected = items.get(i).getIdentifier() == identifier;
            View row = rows.get(i);
            row.setSelected(selected);
            row.setBackgroundColor(selected ? 0x1F000000 : 0x00000000);
        }
    }

    /**
     * Returns true when it handled the click itself, false to let the drawer close (the position
     * parameter dropped).
     */
    public interface OnDrawerItemClickListener {
        boolean onItemClick(View view, IDrawerItem item);
    }

    /** The three-bar "menu" icon of the toolbar's navigation button. */
    private static final class MenuIcon extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        MenuIcon(float density) {
            size = Math.round(24 * density);
            paint.setColor(0xFFFFFFFF);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            float left = getBounds().left + w * 0.125f;
            float right = getBounds().right - w * 0.125f;
            float bar = h / 12f;
            for (int i = 0; i < 3; i++) {
                float top = getBounds().top + h * (0.25f + 0.25f * i) - bar / 2f;
                canvas.drawRect(left, top, right, top + bar, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
