/*
 * Decodes the face's drawable art and scales it from the 640 px design to CanvasClock.scale. It
 * keeps one shared cache keyed by resource id that is emptied whenever the scale changes. load and
 * loadAmbient map a key constant to a resource (choosing round or square art from Prefs) and go
 * through bitmap(). batteryNumber renders the level text itself and keeps only the last result.
 * The context comes from PaintCache, or from WatchFaceApp when PaintCache has none.
 */
package com.bradetra.watchface.bdroid.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.bradetra.watchface.bdroid.CanvasClock;
import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.theme.PaintCache;
import com.bradetra.watchface.bdroid.theme.Prefs;
import com.bradetra.watchface.bdroid.theme.WatchFaceApp;

import java.util.HashMap;
import java.util.Map;

/**
 * The watch face bitmaps drawn by CanvasClock. The art is designed for a face
 * 640 px wide and scaled by CanvasClock.scale; decoded bitmaps are kept until the scale changes.
 */
public final class ClockBitmaps {

    /**
     * Keys accepted by load; loadAmbient takes the same ones.
     */
    public static final int DIAL = 0;
    public static final int FRAME = 1;
    public static final int EXTRA = 2;
    public static final int MINUTE_HAND = 3;
    public static final int HOUR_HAND = 4;
    public static final int MINUTE_GLOW = 5;
    public static final int HOUR_GLOW = 6;
    public static final int SECOND_HAND = 7;
    public static final int SECOND_GLOW = 8;
    public static final int CENTER = 9;
    public static final int PANEL = 10;
    public static final int DATE_ICON = 11;
    public static final int BATTERY_LEFT = 12;
    public static final int BATTERY_RIGHT = 13;
    public static final int BATTERY_CHARGE = 14;
    public static final int STEPS_ICON = 15;
    public static final int HEART_ICON = 16;
    public static final int PULSE_A = 17;
    public static final int PULSE_B = 18;

    // size of the battery number bitmap at 640 px, same as the battery icon
    private static final int NUMBER_WIDTH = 56;
    private static final int NUMBER_HEIGHT = 28;

    /**
     * Holds one scaled bitmap per resource id, not per key. Round and square dials therefore each
     * get their own entry and can both stay cached.
     */
    private static final Map<Integer, Bitmap> cache = new HashMap<>();
    /**
     * -1 never equals currentScale(), which is always positive, so the first bitmap() call clears
     * the empty cache and records the real scale.
     */
    private static float cachedScale = -1;
    /**
     * One-entry cache for batteryNumber, valid only for the numberLevel and numberScale it was
     * drawn with.
     */
    private static Bitmap numberBitmap;
    private static int numberLevel = -1;
    private static float numberScale;
    /**
     * Loaded once on first use and then reused for every battery number.
     */
    private static Typeface typeface;

    private ClockBitmaps() {
    }

    public static Bitmap load(int key) {
        // Read on every call, so a change of the round setting takes effect at once. The cache is
        // keyed by resource id and does not need clearing for it.
        final boolean round = Prefs.getWatchRound();
        switch (key) {
            case DIAL:
                return bitmap(round ? R.drawable.face_dial_round : R.drawable.face_dial_square);
            case FRAME:
                return bitmap(round ? R.drawable.face_frame_round : R.drawable.face_frame_square);
            case EXTRA:
                return bitmap(R.drawable.face_extra);
            case MINUTE_HAND:
                return bitmap(R.drawable.face_hand_minute);
            case HOUR_HAND:
                return bitmap(R.drawable.face_hand_hour);
            case MINUTE_GLOW:
                return bitmap(R.drawable.face_glow_minute);
            case HOUR_GLOW:
                return bitmap(R.drawable.face_glow_hour);
            case SECOND_HAND:
                return bitmap(R.drawable.face_hand_second);
            case SECOND_GLOW:
                return bitmap(R.drawable.face_glow_second);
            case CENTER:
                return bitmap(R.drawable.face_center);
            case PANEL:
                return bitmap(R.drawable.face_panel);
            case DATE_ICON:
                return bitmap(R.drawable.face_icon_date);
            case BATTERY_LEFT:
                return bitmap(R.drawable.face_battery_left);
            case BATTERY_RIGHT:
                return bitmap(R.drawable.face_battery_right);
            case BATTERY_CHARGE:
                return bitmap(R.drawable.face_battery_charge);
            case STEPS_ICON:
                return bitmap(R.drawable.face_icon_steps);
            case HEART_ICON:
                return bitmap(R.drawable.face_icon_heart);
            case PULSE_A:
                return bitmap(R.drawable.face_pulse_a);
            case PULSE_B:
                return bitmap(R.drawable.face_pulse_b);
            default:
                // Only the constants above are accepted; any other int fails here instead of
                // returning null.
                throw new IllegalArgumentException("Unknown bitmap " + key);
        }
    }

    /** Ambient (low bit) art; only the dial and the hour and minute hands have it. */
    public static Bitmap loadAmbient(int key) {
        switch (key) {
            case DIAL:
                return bitmap(Prefs.getWatchRound() ? R.drawable.face_ambient_dial_round : R.drawable.face_ambient_dial_square);
            case MINUTE_HAND:
                return bitmap(R.drawable.face_ambient_hand_minute);
            case HOUR_HAND:
                return bitmap(R.drawable.face_ambient_hand_hour);
            default:
                // Every key other than these three falls back to the normal art, so ambient mode
                // still gets e.g. the frame or the centre.
                return load(key);
        }
    }

    public static Bitmap batteryGauge() {
        return bitmap(R.drawable.face_battery_gauge);
    }

    public static Bitmap batteryIcon() {
        return bitmap(R.drawable.face_battery);
    }

    /** The level as text ("75%"), white on transparent, the size of the battery icon. */
    public static Bitmap batteryNumber(int level) {
        final float scale = currentScale();
        // Reused only while both level and scale match. A drop from 75 to 74, or a new scale,
        // draws a fresh bitmap.
        if (numberBitmap != null && numberLevel == level && numberScale == scale) {
            return numberBitmap;
        }
        // Same rounding as the art: at scale 0.5 the 56 x 28 design becomes 28 x 14 px.
        Bitmap bitmap = Bitmap.createBitmap(scaled(NUMBER_WIDTH, scale), scaled(NUMBER_HEIGHT, scale), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffffff);
        paint.setTextAlign(Paint.Align.CENTER);
        // 22 px at the 640 px design, so 11 px at scale 0.5.
        paint.setTextSize(22 * scale);
        // Without a context the default typeface is used, and loading is tried again on the next
        // call.
        if (typeface == null && context() != null) {
            typeface = Typeface.createFromAsset(context().getAssets(), "Roboto-Light.ttf");
        }
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        Canvas canvas = new Canvas(bitmap);
        // ascent is negative, so this puts the middle of the glyph box at the bitmap's centre. For
        // a height of 28 with ascent -20 and descent 6, the baseline is (28 + 20 - 6) / 2 = 21.
        float baseline = (bitmap.getHeight() - paint.ascent() - paint.descent()) / 2f;
        canvas.drawText(level + "%", bitmap.getWidth() / 2f, baseline, paint);

        numberBitmap = bitmap;
        numberLevel = level;
        numberScale = scale;
        return bitmap;
    }

    // decodes a drawable at its design size and scales it for the face
    private static synchronized Bitmap bitmap(int resId) {
        // The method is synchronized, so the check-and-clear of cache and cachedScale and the
        // lookup happen as one step.
        final float scale = currentScale();
        if (scale != cachedScale) {
            cache.clear();
            cachedScale = scale;
        }
        Bitmap bitmap = cache.get(resId);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Turns off density scaling so the decoded pixels match the 640 px design before our
            // own scale is applied.
            options.inScaled = false;
            Bitmap art = BitmapFactory.decodeResource(context().getResources(), resId, options);
            // A 40 x 200 px art at scale 0.5 becomes 20 x 100 px, with filtering for smooth edges.
            bitmap = Bitmap.createScaledBitmap(art, scaled(art.getWidth(), scale), scaled(art.getHeight(), scale), true);
            cache.put(resId, bitmap);
        }
        return bitmap;
    }

    // before the first onDraw the scale is 0: use the design size
    private static float currentScale() {
        // Before the first onDraw the scale is 0; that gives 1, the design size.
        return CanvasClock.scale > 0 ? CanvasClock.scale : 1f;
    }

    private static int scaled(int size, float scale) {
        // Never below 1 px: a 1 px art at scale 0.3 rounds to 0 and becomes 1.
        return Math.max(1, Math.round(size * scale));
    }

    // CanvasClock sets PaintCache.context on the phone and on the watch
    private static Context context() {
        return PaintCache.context != null ? PaintCache.context : WatchFaceApp.getContext();
    }
}
