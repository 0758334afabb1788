/*
 * Builds and caches three lists of ten Paint objects each: text paints for the dial, white-tinted
 * text paints for the overlay, and bitmap paints for hands, ticks, glows and icons. Callers can
 * retint a dial or peek paint by its list position. Each list is filled by its get method on first
 * use from Paint fields created with the instance, and later calls return the same list. Text
 * paints load the Roboto-Light asset only if the static context was set before that first get.
 * Every tint is a ColorMatrixColorFilter whose matrix drops the source RGB, puts the tint's
 * channels in their place and keeps the source alpha.
 */
package com.bradetra.watchface.bdroid.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public final class PaintCache {

    /**
     * These are base sizes in pixels, which Paint.setTextSize uses. The create methods read them
     * once, when a list is first built, and setTextSize stores the number. Changing a size
     * afterwards therefore does not resize paints that already exist.
     */
    public float largeTextSize = 18;
    public float mediumTextSize = 18;
    public float smallTextSize = 18;
    public float weekdayTextSize = 16;
    public float labelTextSize = 16;
    public float statusTextSize = 16;
    public float footerTextSize = 16;
    public float dateTextSize = 52;
    public float bigTextSize = 25;
    // sizes of the ambient text, as the dial paints size their slots
    public float hourTextSize = dateTextSize * 2;
    /**
     * Field initializers run in declaration order, so these are fixed at construction from the
     * values above. For example, minuteTextSize is 25 * 2 = 50, and a later change to bigTextSize
     * leaves it at 50.
     */
    public float minuteTextSize = bigTextSize * 2;
    public float temperatureTextSize = labelTextSize * 2;
    public float slot5TextSize = largeTextSize * 2;
    public float slot6TextSize = mediumTextSize * 2;
    public float logoTextSize = smallTextSize * 2;
    public float stepsTextSize = statusTextSize * 2;
    public float heartTextSize = footerTextSize * 2;
    // typefaces of the ambient text; null keeps the asset's Roboto-Light
    public Typeface dateTypeface, hourTypeface, minuteTypeface, temperatureTypeface, unitTypeface,
            slot5Typeface, slot6Typeface, logoTypeface, stepsTypeface, heartTypeface;

    /**
     * This context is static, so every instance shares it. If it is still null when a text paint
     * is configured, that paint keeps Paint's default typeface, and setting the context later does
     * not update paints already built.
     */
    public static Context context;
    /**
     * The slot fields hold 0 through 9, the same range as the ten positions in each paint list.
     */
    public int TEXT_SLOT_0 = 0;
    public int TEXT_SLOT_1 = 1;
    public int TEXT_SLOT_2 = 2;
    public int TEXT_SLOT_3 = 3;
    public int TEXT_SLOT_4 = 4;
    public int TEXT_SLOT_5 = 5;
    public int TEXT_SLOT_6 = 6;
    public int TEXT_SLOT_7 = 7;
    public int TEXT_SLOT_8 = 8;
    public int TEXT_SLOT_9 = 9;
    public Paint datePaint = new Paint();
    public Paint hourPaint = new Paint();
    public Paint minutePaint = new Paint();
    public Paint temperaturePaint = new Paint();
    public Paint unitPaint = new Paint();
    public Paint slot5Paint = new Paint();
    public Paint slot6Paint = new Paint();
    public Paint logoPaint = new Paint();
    public Paint stepsPaint = new Paint();
    public Paint heartPaint = new Paint();

    public List<Paint> pendingPaints = new ArrayList<>();
    /**
     * dialPaints is filled in this order: date 0, hour 1, minute 2, temperature 3, unit 4, slot5
     * 5, slot6 6, logo 7, steps 8, heart 9. setDialTint indexes by these positions.
     */
    public List<Paint> dialPaints = new ArrayList<>();
    public int ACCENT_SLOT_0 = 0;
    public int ACCENT_SLOT_1 = 1;
    public int ACCENT_SLOT_2 = 2;
    public int ACCENT_SLOT_3 = 3;
    public int ACCENT_SLOT_4 = 4;
    public int ACCENT_SLOT_5 = 5;
    public int ACCENT_SLOT_6 = 6;
    public int ACCENT_SLOT_7 = 7;
    public int ACCENT_SLOT_8 = 8;
    public int ACCENT_SLOT_9 = 9;
    /**
     * The overlay paint fields are package-private, so code outside this package reaches them only
     * through the overlayPaints list.
     */
    Paint overlayDatePaint = new Paint();
    Paint overlayHourPaint = new Paint();
    Paint overlayMinutePaint = new Paint();
    Paint overlayTemperaturePaint = new Paint();
    Paint overlayUnitPaint = new Paint();
    Paint overlaySlot5Paint = new Paint();
    Paint overlaySlot6Paint = new Paint();
    Paint overlayLogoPaint = new Paint();
    Paint overlayStepsPaint = new Paint();
    Paint overlayHeartPaint = new Paint();
    List<Paint> ambientPaints = new ArrayList<>();
    public List<Paint> overlayPaints = new ArrayList<>();
    public int WIDGET_SLOT_0 = 0;
    public int WIDGET_SLOT_1 = 1;
    public int WIDGET_SLOT_2 = 2;
    public int WIDGET_SLOT_3 = 3;
    public int WIDGET_SLOT_4 = 4;
    public int WIDGET_SLOT_5 = 5;
    public int WIDGET_SLOT_6 = 6;
    public int WIDGET_SLOT_7 = 7;
    public int WIDGET_SLOT_8 = 8;
    public int WIDGET_SLOT_9 = 9;
    /**
     * These fields back peekPaints in the order set by createPeekPaints, not in the order they are
     * declared here.
     */
    Paint secondHandPaint = new Paint();
    Paint minuteHandPaint = new Paint();
    Paint hourHandPaint = new Paint();
    Paint secondGlowPaint = new Paint();
    Paint minuteGlowPaint = new Paint();
    Paint hourGlowPaint = new Paint();
    Paint widgetIconPaint = new Paint();
    Paint tickPaint = new Paint();
    Paint bitmapPaint = new Paint();
    Paint whitePaint = new Paint();
    public List<Paint> peekPaints = new ArrayList<>();

    public static PaintCache sharedInstance;

    /**
     * The method is synchronized, so two threads calling it at the same time create only one
     * instance. sharedInstance stays null until this is first called.
     */
    public static synchronized void ensureInstance() {
        if (PaintCache.sharedInstance == null) {
            PaintCache.sharedInstance = new PaintCache();
        }
    }

    /**
     * Each call appends ten paints without clearing the list, so calling it directly on a filled
     * list leaves twenty entries. getDialPaints calls it only when the list is empty. As a worked
     * size, the hour paint gets 52 * 2 = 104 and the minute paint 25 * 2 = 50.
     */
    public final List<Paint> createDialPaints() {
        // create paints for watch face elements
        String defaultColor = "#ff76858f";
        // Every dial paint starts with the #ff76858f tint until setDialTint replaces the filter.
        dialPaints.add(PaintCache.configureTextPaint(this.datePaint, this.weekdayTextSize * 2, defaultColor, Paint.Align.CENTER));
        dialPaints.add(PaintCache.configureTextPaint(this.hourPaint, this.dateTextSize * 2, defaultColor, Paint.Align.CENTER));
        dialPaints.add(PaintCache.configureTextPaint(this.minutePaint, this.bigTextSize * 2, defaultColor, Paint.Align.CENTER));
        dialPaints.add(PaintCache.configureTextPaint(this.temperaturePaint, this.labelTextSize * 2, defaultColor, Paint.Align.CENTER));
        dialPaints.add(PaintCache.configureTextPaint(this.unitPaint, this.labelTextSize * 2, defaultColor, Paint.Align.CENTER));
        dialPaints.add(PaintCache.configureTextPaint(this.slot5Paint, this.largeTextSize * 2, defaultColor, Paint.Align.CENTER));
        dialPaints.add(PaintCache.configureTextPaint(this.slot6Paint, this.mediumTextSize * 2, defaultColor, Paint.Align.CENTER));
        dialPaints.add(PaintCache.configureTextPaint(this.logoPaint, this.smallTextSize * 2, defaultColor, Paint.Align.CENTER));
        dialPaints.add(PaintCache.configureTextPaint(this.stepsPaint, this.statusTextSize * 2, defaultColor, Paint.Align.CENTER));
        dialPaints.add(PaintCache.configureTextPaint(this.heartPaint, this.footerTextSize * 2, defaultColor, Paint.Align.CENTER));

        return dialPaints;
    }

    /**
     * This getter is not synchronized, so two threads hitting an empty list together could both
     * append a set.
     */
    public final List<Paint> getDialPaints() {
        if (dialPaints.size() != 0) {
            return dialPaints;
        }
        else {
            return createDialPaints();
        }
    }

    /**
     * Every overlay paint is tinted white. Unlike the dial set, hour and minute use the undoubled
     * sizes 52 and 25, while date gets 16 * 2 = 32.
     */
    public final List<Paint> createOverlayPaints() {
        // create paints for watch face elements
        String defaultColor = "#ffffffff";
        overlayPaints.add(PaintCache.configureTextPaint(this.overlayDatePaint, this.weekdayTextSize * 2, defaultColor, Paint.Align.CENTER));
        overlayPaints.add(PaintCache.configureTextPaint(this.overlayHourPaint, this.dateTextSize, defaultColor, Paint.Align.CENTER));
        overlayPaints.add(PaintCache.configureTextPaint(this.overlayMinutePaint, this.bigTextSize, defaultColor, Paint.Align.CENTER));
        overlayPaints.add(PaintCache.configureTextPaint(this.overlayTemperaturePaint, this.labelTextSize * 2, defaultColor, Paint.Align.CENTER));
        overlayPaints.add(PaintCache.configureTextPaint(this.overlayUnitPaint, this.labelTextSize * 2, defaultColor, Paint.Align.CENTER));
        overlayPaints.add(PaintCache.configureTextPaint(this.overlaySlot5Paint, this.largeTextSize * 2, defaultColor, Paint.Align.CENTER));
        overlayPaints.add(PaintCache.configureTextPaint(this.overlaySlot6Paint, this.mediumTextSize * 2, defaultColor, Paint.Align.CENTER));
        overlayPaints.add(PaintCache.configureTextPaint(this.overlayLogoPaint, this.smallTextSize * 2, defaultColor, Paint.Align.CENTER));
        overlayPaints.add(PaintCache.configureTextPaint(this.overlayStepsPaint, this.statusTextSize * 2, defaultColor, Paint.Align.CENTER));
        overlayPaints.add(PaintCache.configureTextPaint(this.overlayHeartPaint, this.footerTextSize * 2, defaultColor, Paint.Align.CENTER));

        return overlayPaints;
    }

    /**
     * The first call builds the overlay list, and later calls return the same list. Unlike the
     * dial and peek lists, there is no setter here to retint these paints.
     */
    public final List<Paint> getOverlayPaints() {
        if (overlayPaints.size() != 0) {
            return overlayPaints;
        }
        else {
            return createOverlayPaints();
        }
    }

    /**
     * An empty list triggers the build, so the first call fixes the contents that setPeekTint will
     * index.
     */
    public final List<Paint> getPeekPaints() {
        if (peekPaints.size() != 0) {
            return peekPaints;
        }
        else {
            return createPeekPaints();
        }
    }

    /**
     * The order is second hand 0, minute hand 1, hour hand 2, tick 3, bitmap 4, widget icon 5,
     * white 6, second glow 7, minute glow 8, hour glow 9. Only positions 5 and 6 get a tint filter
     * here, so the rest draw bitmaps in their own colors until setPeekTint is called.
     */
    public final List<Paint> createPeekPaints() {
        String defaultColor = "#ff76858f";
        peekPaints.add(PaintCache.initBitmapPaint(this.secondHandPaint));
        peekPaints.add(PaintCache.initBitmapPaint(this.minuteHandPaint));
        peekPaints.add(PaintCache.initBitmapPaint(this.hourHandPaint));
        peekPaints.add(PaintCache.initBitmapPaint(this.tickPaint));
        peekPaints.add(PaintCache.initBitmapPaint(this.bitmapPaint));
        peekPaints.add(PaintCache.initTintPaint(this.widgetIconPaint, Color.parseColor(defaultColor)));
        peekPaints.add(PaintCache.initTintPaint(this.whitePaint, Color.WHITE));
        peekPaints.add(PaintCache.initBitmapPaint(this.secondGlowPaint));
        peekPaints.add(PaintCache.initBitmapPaint(this.minuteGlowPaint));
        peekPaints.add(PaintCache.initBitmapPaint(this.hourGlowPaint));
        return peekPaints;
    }

    /**
     * The typeface is loaded from assets again on every call. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse, so the color must be in a form it
     * accepts, such as "#ff76858f".
     */
    private static Paint configureTextPaint(Paint paint, float size, String color, Paint.Align alignment) {
        if (PaintCache.context != null) {
            paint.setTypeface(Typeface.createFromAsset(PaintCache.context.getAssets(), "Roboto-Light.ttf"));
        }
        paint.setAntiAlias(true);
        paint.setTextSize(size);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(alignment);
        paint.setColorFilter(new ColorMatrixColorFilter(ColorMatrices.createTintMatrix(Color.parseColor(color))));
        return paint;
    }

    /**
     * The returned paint is new and is not added to any cached list. A non-null typeface replaces
     * the asset typeface set just before it, and a null one keeps it.
     */
    public static Paint createPaint(Typeface typeface, float size, String color, Paint.Align alignment) {
        Paint paint = PaintCache.configureTextPaint(new Paint(), size, color, alignment);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        return paint;
    }

    /**
     * This runs the same steps as configureTextPaint but is public. It changes the given paint in
     * place and returns that same object, so the caller's reference and the return value are one
     * paint.
     */
    public static Paint initTextPaint(Paint paint, float size, String color, Paint.Align alignment) {
        if (PaintCache.context != null) {
            paint.setTypeface(Typeface.createFromAsset(PaintCache.context.getAssets(), "Roboto-Light.ttf"));
        }
        paint.setAntiAlias(true);
        paint.setTextSize(size);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(alignment);
        paint.setColorFilter(new ColorMatrixColorFilter(ColorMatrices.createTintMatrix(Color.parseColor(color))));
        return paint;
    }

    /**
     * No color filter is set here, so bitmaps keep their own colors. Bitmap filtering smooths them
     * when they are scaled or rotated on the canvas.
     */
    private static Paint initBitmapPaint(Paint paint) {
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        return paint;
    }

    /**
     * This takes an already parsed color int, unlike the text helpers, which parse a string.
     */
    private static Paint initTintPaint(Paint paint, int color) {
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColorFilter(new ColorMatrixColorFilter(ColorMatrices.createTintMatrix(color)));
        return paint;
    }

    /**
     * getDialPaints must have run first, or get throws IndexOutOfBoundsException on the empty
     * list. A fresh filter replaces the old one on each call, so only the latest tint applies.
     */
    public final void setDialTint(int paintId, String tintColor) {
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(ColorMatrices.createTintMatrix(Color.parseColor(tintColor)));
        dialPaints.get(paintId).setColorFilter(colorFilter);
        dialPaints.get(paintId).setAntiAlias(true);
    }

    /**
     * Antialiasing and bitmap filtering are set again together with the new filter. For example,
     * setPeekTint(0, "#ff00a4fc") recolors the second-hand paint, and it inherits the same index
     * precondition as setDialTint.
     */
    public final void setPeekTint(int paintId, String tintColor) {
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(ColorMatrices.createTintMatrix(Color.parseColor(tintColor)));
        peekPaints.get(paintId).setColorFilter(colorFilter);
        peekPaints.get(paintId).setAntiAlias(true);
        peekPaints.get(paintId).setFilterBitmap(true);
    }
}
