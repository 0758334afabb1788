/*
 * Draws a watch face into an Android View: a dial bitmap, an optional tick frame, a logo, digital
 * hour and minute text, two configurable complication panels, a battery readout, a blinking light
 * overlay and rotated analog hand bitmaps. refreshSettings copies colours, flags, the weather icon
 * and bitmaps from Prefs into fields and into the shared PaintCache, and onDraw reads those fields
 * on every frame. While the static scale is still 0, onDraw derives it from the view width, then
 * reloads bitmaps and rebuilds and rescales the text paints before drawing. Paints are picked from
 * PaintCache lists by slot index. When the watch-ambient preference is on in Monochrome style, the
 * drawing switches to alternate overlay and peek paints. A broadcast receiver registered on attach
 * and removed on detach refreshes the clock and redraws on each time tick or time change.
 */
package com.bradetra.watchface.bdroid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bradetra.watchface.bdroid.theme.Constants;
import com.bradetra.watchface.bdroid.theme.PaintCache;
import com.bradetra.watchface.bdroid.theme.Prefs;
import com.bradetra.watchface.bdroid.ui.ClockBitmaps;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CanvasClock extends View {

    /**
     * Float copy of pi, used to build hand angles in radians that are then turned into degrees for
     * Canvas.rotate.
     */
    private static final float Pi = (float) Math.PI;

    /**
     * Ratio of the view width to a 640-pixel design width, for example 0.5 for a 320-pixel view. 0
     * means not yet computed. It is static, so one value is shared by every instance and is
     * computed by whichever instance draws first.
     */
    public static float scale = 0;

    /**
     * Face and hand bitmaps filled by loadBitmaps. refreshSettings may swap dial, minute and hour
     * for ambient variants and sets weatherIcon, which drawWeather also fills lazily.
     */
    Bitmap dialBitmap, extraBitmap, centerBitmap, frameBitmap, second, hour, // the bitmaps
            minute, secondGlowBitmap, hourGlowBitmap, minuteGlowBitmap, panelBitmap, dateIcon, batteryRightIcon, batteryChargeIcon, batteryLeftIcon, weatherIcon, stepsIcon, heartIcon, pulseFrameA, pulseFrameB;

    /**
     * Set by refreshSettings to true when the clock time falls outside the sunrise-to-sunset
     * window for a condition that gets a night icon.
     */
    Boolean
            isNight = false;

    PaintCache paints;
    /**
     * List references taken from the shared cache at construction; onDraw reads the cache lists
     * directly instead.
     */
    List<Paint> textPaints, monoTextPaints, bitmapPaints;

    /**
     * Horizontal gap between the temperature number and its unit, measured either side of a
     * panel's centre.
     */
    private float tempTextOffset;
    /**
     * receiverRegistered keeps the time receiver from being registered twice. blinkOn tracks which
     * half of the non-sweep light blink is showing.
     */
    boolean receiverRegistered, ambientMode, blinkOn;
    /**
     * offsetX pushes the left panel further left and the right panel and date rectangle further
     * right by the same amount.
     */
    float offsetY = 0,
            offsetX = 0,
            extraOffset = 0;

    /**
     * weatherIconName holds the drawable name last loaded, so the icon bitmap is rebuilt only when
     * that name changes.
     */
    String weatherCondition, weatherIconName,
            faceStyle, ambientStyle, temperatureUnit, leftItem, rightItem;

    RectF leftItemRectF, rightItemRectF;

    /**
     * batteryLevel is passed to ClockBitmaps.batteryNumber to pick the number image, and stays at
     * 50 unless changed elsewhere.
     */
    int temperature = 0,
            batteryLevel = 50;

    /**
     * Boxed flags seeded from Constants and then overwritten by refreshSettings. They are unboxed
     * in conditions, so a null value from Prefs would throw NullPointerException during drawing.
     */
    Boolean hourGlow,
            minuteGlow,
            secondGlow,
            digital,
            digitalTwelve,
            digitalBack,
            ticks,
            dialLogo,
            showBatteryGauge,
            showPhoneIcon,
            secondSweep,
            widgetBack,
            droidLights;

    /**
     * Timestamps in milliseconds of the last light-on and light-off switch in the non-sweep blink.
     */
    long lastBeat, lastFade;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the view.
     */
    Handler handler;
    private String logoText = " ";
    /**
     * Package used to look up weather drawables by name in refreshSettings.
     */
    private String packageName = CanvasClock.class.getPackage().getName();
    /**
     * Calendars reused on every frame so drawing allocates no new Calendar. The sunrise and sunset
     * values come from Prefs in seconds.
     */
    Calendar sunrise, sunset, now;

    public CanvasClock(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The context is stored before ensureInstance runs, and the shared cache is created only
        // when none exists yet.
        PaintCache.context = getContext();

        if (PaintCache.sharedInstance == null)
            PaintCache.ensureInstance();

        paints = PaintCache.sharedInstance;

        // Defaults used until refreshSettings replaces them with stored preferences.
        faceStyle = "Digital";
        ambientStyle = "Color";
        temperatureUnit = "Fahrenheit";
        leftItem = "Date";
        rightItem = "Weather";
        hourGlow = Constants.DEFAULT_HOUR_GLOW;
        minuteGlow = Constants.DEFAULT_MINUTE_GLOW;
        secondGlow = Constants.DEFAULT_SECOND_GLOW;
        digital = Constants.DEFAULT_DIGITAL;
        digitalTwelve = Constants.DEFAULT_DIGITAL_TWELVE;
        digitalBack = Constants.DEFAULT_DIGITAL_BACK;
        ticks = Constants.DEFAULT_TICKS;
        dialLogo = Constants.DEFAULT_DIAL_LOGO;
        showBatteryGauge = Constants.DEFAULT_BATTERY_GAUGE;
        showPhoneIcon = Constants.DEFAULT_BATTERY_PHONE;
        secondSweep = Constants.DEFAULT_SECOND_SWEEP;
        widgetBack = Constants.DEFAULT_WIDGET_BACK;
        droidLights = Constants.DEFAULT_DROID_LIGHTS;

        lastBeat = 0;
        lastFade = 0;
        // If no instance has drawn yet, scale is still 0 here, so this gives 0. The first-draw
        // setup in onDraw sets the real value.
        tempTextOffset = 20 * scale;

        textPaints = paints.getDialPaints();
        monoTextPaints = paints.getOverlayPaints();
        bitmapPaints = paints.getPeekPaints();

        sunrise = Calendar.getInstance();
        sunset = Calendar.getInstance();
        now = Calendar.getInstance();

        // Used only to post the ticker runnable from onAttachedToWindow.
        handler = new Handler();
    }

    public CanvasClock(Context context) {
        this(context, null);
    }

    /**
     * Loads the full-colour bitmap for every face part except the weather icon. Called from
     * refreshSettings and from the first-draw setup in onDraw, so each call replaces all of these
     * fields.
     */
    private void loadBitmaps() {
        dialBitmap = ClockBitmaps.load(ClockBitmaps.DIAL);

        frameBitmap = ClockBitmaps.load(ClockBitmaps.FRAME);
        extraBitmap = ClockBitmaps.load(ClockBitmaps.EXTRA);

        minute = ClockBitmaps.load(ClockBitmaps.MINUTE_HAND);
        hour = ClockBitmaps.load(ClockBitmaps.HOUR_HAND);
        minuteGlowBitmap = ClockBitmaps.load(ClockBitmaps.MINUTE_GLOW);
        hourGlowBitmap = ClockBitmaps.load(ClockBitmaps.HOUR_GLOW);
        second = ClockBitmaps.load(ClockBitmaps.SECOND_HAND);
        secondGlowBitmap = ClockBitmaps.load(ClockBitmaps.SECOND_GLOW);

        centerBitmap = ClockBitmaps.load(ClockBitmaps.CENTER);

        panelBitmap = ClockBitmaps.load(ClockBitmaps.PANEL);
        dateIcon = ClockBitmaps.load(ClockBitmaps.DATE_ICON);
        batteryLeftIcon = ClockBitmaps.load(ClockBitmaps.BATTERY_LEFT);
        batteryRightIcon = ClockBitmaps.load(ClockBitmaps.BATTERY_RIGHT);
        batteryChargeIcon = ClockBitmaps.load(ClockBitmaps.BATTERY_CHARGE);
        stepsIcon = ClockBitmaps.load(ClockBitmaps.STEPS_ICON);
        heartIcon = ClockBitmaps.load(ClockBitmaps.HEART_ICON);

        pulseFrameA = ClockBitmaps.load(ClockBitmaps.PULSE_A);
        pulseFrameB = ClockBitmaps.load(ClockBitmaps.PULSE_B);
    }

    /**
     * Applies stored preferences in this order: reload bitmaps, push colours into the cache
     * paints, copy flags and styles, rebuild the weather icon, then swap in ambient variants of
     * the dial and hands. invalidate only schedules a redraw, so when this runs on the UI thread
     * the draw sees every field assigned later in this method.
     */
    public final void refreshSettings() {

        loadBitmaps();

        // Dial text slots: 7 takes the logo colour, 1 and 2 the digital colour, and the rest the
        // widget text colour.
        paints.setDialTint(paints.TEXT_SLOT_7        , Prefs.getLogoColor());
        paints.setDialTint(paints.TEXT_SLOT_1        , Prefs.getDigitalColor());
        paints.setDialTint(paints.TEXT_SLOT_2        , Prefs.getDigitalColor());
        paints.setDialTint(paints.TEXT_SLOT_0        , Prefs.getWidgetTextColor());
        paints.setDialTint(paints.TEXT_SLOT_8        , Prefs.getWidgetTextColor());
        paints.setDialTint(paints.TEXT_SLOT_9        , Prefs.getWidgetTextColor());
        paints.setDialTint(paints.TEXT_SLOT_3        , Prefs.getWidgetTextColor());
        paints.setDialTint(paints.TEXT_SLOT_4        , Prefs.getWidgetTextColor());
        paints.setDialTint(paints.TEXT_SLOT_5        , Prefs.getWidgetTextColor());
        paints.setDialTint(paints.TEXT_SLOT_6        , Prefs.getWidgetTextColor());

        // Peek paints carry the hand, glow, tick and widget-icon colours that the bitmaps are
        // drawn with in onDraw and the complication methods.
        paints.setPeekTint(paints.WIDGET_SLOT_1        , Prefs.getMinuteColor());
        paints.setPeekTint(paints.WIDGET_SLOT_2        , Prefs.getHourColor());
        paints.setPeekTint(paints.WIDGET_SLOT_0        , Prefs.getSecondColor());
        paints.setPeekTint(paints.WIDGET_SLOT_8        , Prefs.getMinuteGlowColor());
        paints.setPeekTint(paints.WIDGET_SLOT_9        , Prefs.getHourGlowColor());
        paints.setPeekTint(paints.WIDGET_SLOT_7        , Prefs.getSecondGlowColor());
        paints.setPeekTint(paints.WIDGET_SLOT_3        , Prefs.getTickColor());
        paints.setPeekTint(paints.WIDGET_SLOT_5        , Prefs.getWidgetIconColor());

        invalidate();
        refreshDrawableState();

        dialLogo = Prefs.getDialLogo();
        logoText = Prefs.getDialLogoText();
        ticks = Prefs.getTicks();
        digital = Prefs.getDigital();
        digitalBack = Prefs.getDigitalBack();
        leftItem = Prefs.getWidgetLeft();
        // The right panel's item comes from the widget-top preference.
        rightItem = Prefs.getWidgetTop();
        temperatureUnit = Prefs.getWeatherMetric();
        showBatteryGauge = Prefs.getBatteryGauge();
        showPhoneIcon = Prefs.getBatteryPhone();
        secondSweep = Prefs.getSecondSweep();
        widgetBack = Prefs.getWidgetBack();

        // faceStyle is compared against "Analog" and ambientStyle against "Energy Saver" and
        // "Monochrome" in onDraw.
        faceStyle = Prefs.getKeyAmbientClock();
        ambientStyle = Prefs.getKeyAmbientMode();

        hourGlow = Prefs.getHourGlow();
        minuteGlow = Prefs.getMinuteGlow();
        secondGlow = Prefs.getSecondGlow();

        digitalTwelve = Prefs.getDigitalTwelve();
        droidLights = Prefs.getDroidLights();

        weatherCondition = Prefs.getCondition();
        // The stored times are in seconds and are multiplied by 1000 to get milliseconds. For
        // example, a stored 1000 becomes 1000000 ms.
        sunrise.setTimeInMillis(Prefs.getPrefs().getLong("Sunrise", Constants.DEFAULT_SUNRISE) * 1000);
        sunset.setTimeInMillis(Prefs.getPrefs().getLong("Sunset", Constants.DEFAULT_SUNSET) * 1000);

        // Builds the drawable name "weather_" plus the condition, appending "_night" when the
        // current time is outside [sunrise, sunset]. For example, "rain" at night gives
        // "weather_rain_night", while "haze" and "unknown" never get the suffix. This uses the
        // last time held in now, which is not refreshed here.
        if (!TextUtils.isEmpty(weatherCondition)) {
            StringBuilder sb = new StringBuilder();
            sb.append("weather_").append(weatherCondition);
            if (!weatherCondition.equals("unknown")
                    && (!weatherCondition.equals("haze") && !weatherCondition.equals("unknown"))) {
                // Both bounds are inclusive, so a time exactly at sunrise or sunset counts as day.
                if (now.getTime().compareTo(sunrise.getTime()) >= 0
                        && now.getTime().compareTo(sunset.getTime()) <= 0) {
                    isNight = false;
                } else {
                    isNight = true;
                    sb.append("_night");
                }
            }
            String iconName = sb.toString();
            if (!iconName.equals(weatherIconName)) {
                weatherIconName = iconName;
                Drawable drawable;
                // getIdentifier returns 0 when no drawable has that name. getDrawable then throws
                // NotFoundException, and the catch falls back to the weather_unknown drawable.
                int id = ThemeApp.getInstance().getResources().getIdentifier(iconName, "drawable", packageName);
                try {
                    drawable = ThemeApp.getInstance().getResources().getDrawable(id);
                } catch (Resources.NotFoundException e) {
                    drawable = ThemeApp.getInstance().getResources().getDrawable(R.drawable.weather_unknown);
                }
                // The cast requires the drawable to be a BitmapDrawable, otherwise
                // ClassCastException is thrown.
                BitmapDrawable bd = (BitmapDrawable) drawable;
                weatherIcon = bd.getBitmap();
                // Scales to the bitmap's own width and height, so the icon size is unchanged.
                weatherIcon = Bitmap.createScaledBitmap(weatherIcon, weatherIcon.getWidth(), weatherIcon.getHeight(), true);
            }
        }

        // With the watch-ambient preference on, both the Energy Saver and Monochrome styles load
        // ambient dial and hand bitmaps. Any other style reloads the colour ones, then a redraw is
        // requested.
        if (Prefs.getWatchAmbient()) {
            if (Prefs.getWatchAmbient() && ambientStyle.equals("Energy Saver")) {
                dialBitmap = ClockBitmaps.loadAmbient(ClockBitmaps.DIAL);
                minute = ClockBitmaps.loadAmbient(ClockBitmaps.MINUTE_HAND);
                hour = ClockBitmaps.loadAmbient(ClockBitmaps.HOUR_HAND);
            } else if (Prefs.getWatchAmbient() && ambientStyle.equals("Monochrome")) {
                dialBitmap = ClockBitmaps.loadAmbient(ClockBitmaps.DIAL);
                minute = ClockBitmaps.loadAmbient(ClockBitmaps.MINUTE_HAND);
                hour = ClockBitmaps.loadAmbient(ClockBitmaps.HOUR_HAND);
            } else {
                dialBitmap = ClockBitmaps.load(ClockBitmaps.DIAL);
                minute = ClockBitmaps.load(ClockBitmaps.MINUTE_HAND);
                hour = ClockBitmaps.load(ClockBitmaps.HOUR_HAND);
            }
            invalidate();
        }
    }

    /**
     * Turns on the drawing cache, builds it with auto-scaling, and returns the cached bitmap of
     * the view's rendering.
     */
    public Bitmap getBitmap() {
        setDrawingCacheEnabled(true);
        buildDrawingCache(true);
        return getDrawingCache(true);
    }

    @Override
    protected void onDraw(Canvas c) {

        super.onDraw(c);

        setDrawingCacheEnabled(true);

        final int width = getWidth();
        final int height = getHeight();

        // One-time setup for the first draw. For example, width 320 gives scale 0.5,
        // tempTextOffset 10, and a 40-pixel text size becomes 20. The paint lists are recreated
        // before the loops, so only freshly created paints are multiplied by scale.
        if (scale == 0) {
            scale = width / 640f;
            tempTextOffset = 20 * scale;

            loadBitmaps();

            // rebuild the text paints and scale them to the view width
            final PaintCache cache = paints;
            if (cache.dialPaints.size() != 0) {
                cache.dialPaints.clear();
                cache.createDialPaints();
            } else {
                cache.createDialPaints();
            }
            if (cache.peekPaints.size() != 0) {
                cache.peekPaints.clear();
                cache.createPeekPaints();
            } else {
                cache.createPeekPaints();
            }
            for (int i = 0; i < cache.dialPaints.size(); i++) {
                cache.dialPaints.get(i).setTextSize(cache.dialPaints.get(i).getTextSize() * scale);
            }
            for (int i = 0; i < cache.peekPaints.size(); i++) {
                cache.peekPaints.get(i).setTextSize(cache.peekPaints.get(i).getTextSize() * scale);
            }
        }

        // One timestamp feeds both the calendar and the sweep fraction, so the hands and the
        // second-hand offset agree within a frame.
        final long epochMilli = System.currentTimeMillis();

        now.setTimeInMillis(epochMilli);

        // Milliseconds into the current second, used only by a sweeping second hand. For example,
        // 12345 gives 345, while non-sweep mode gives 0.
        final int ms = !secondSweep ? 0 : (int) (epochMilli % 1000);

        // In 24-hour mode this is HOUR_OF_DAY, 0 to 23. In 12-hour mode Calendar.HOUR (0 to 11) is
        // used with 0 shown as 12, so 13:05 shows "01" and midnight shows "12".
        int hr;
        if (!digitalTwelve) {
            hr = now.get(Calendar.HOUR_OF_DAY);
        } else {
            hr = now.get(Calendar.HOUR) % 12;
            if (hr == 0) {
                hr = 12;
            }
        }

        final String hourText = formatTwoDigits(hr);
        final String minuteText = formatTwoDigits(now.get(Calendar.MINUTE));

        // The shift halves the integer size, so an odd width such as 321 gives a centre of 160.
        final float centerX = getWidth() >> 1;
        final float centerY = getHeight() >> 1;

        // Space left around one panel bitmap, the base for every panel position. For example, a
        // 640x640 view with a 160x160 panel gives 480. The left panel then starts at x about 72.2
        // minus offsetX and y 240, the right panel at x 240 plus offsetX and y about 73.8, and the
        // date rectangle at x about 378.
        final int infoWidth = (width - panelBitmap.getWidth());
        final int infoHeight = (height - panelBitmap.getHeight());

        // Baseline for the digital time, slightly below centre. For example, centerY 320 gives
        // 348.8.
        final float hourHeight = centerY * 1.09f;

        leftItemRectF = new RectF((infoWidth / 6.65f) - offsetX, infoHeight / 2, ((infoWidth / 6.65f) + panelBitmap.getWidth()) - offsetX, (infoHeight / 2) + panelBitmap.getHeight());

        rightItemRectF = new RectF((infoWidth / 2) + offsetX, (infoHeight / 6.5f), ((infoWidth / 2) + panelBitmap.getWidth()) + offsetX, (infoHeight / 6.5f) + panelBitmap.getHeight());

        final RectF mDateRect = new RectF((infoWidth / 1.27f) + offsetX, (infoHeight / 1.45f), ((infoWidth / 1.27f) + panelBitmap.getWidth()) + offsetX, (infoHeight / 1.45f) + panelBitmap.getHeight());

        // The dial is drawn first at the origin with no paint, so every later layer lands on top
        // of it.
        c.drawBitmap(dialBitmap, 0, 0, null);

        // Watch-ambient rendering has three paths: Energy Saver digital (time text only), Energy
        // Saver analog (hour and minute hands only), and the other styles, which draw ticks,
        // complications, time and the centre cap.
        if (Prefs.getWatchAmbient()) {

            if (ambientStyle.equals("Energy Saver")) {
                if (!faceStyle.equalsIgnoreCase("Analog")) {
                    Rect bounds = new Rect();
                    final PaintCache cache = paints;
                    final List<Paint> mTimePaints;
                    // The overlay list is filled on first use with ten centre-aligned paints in
                    // one fixed colour, and later frames reuse it. Paints are read back by index,
                    // so the order of these adds decides which paint each index returns.
                    if (cache.overlayPaints.size() != 0) {
                        mTimePaints = cache.overlayPaints;
                    } else {
                        cache.overlayPaints.add(PaintCache.createPaint(cache.dateTypeface, cache.dateTextSize, "#ff76858f", Paint.Align.CENTER));
                        cache.overlayPaints.add(PaintCache.createPaint(cache.hourTypeface, cache.hourTextSize, "#ff76858f", Paint.Align.CENTER));
                        cache.overlayPaints.add(PaintCache.createPaint(cache.minuteTypeface, cache.minuteTextSize, "#ff76858f", Paint.Align.CENTER));
                        cache.overlayPaints.add(PaintCache.createPaint(cache.temperatureTypeface, cache.temperatureTextSize, "#ff76858f", Paint.Align.CENTER));
                        cache.overlayPaints.add(PaintCache.createPaint(cache.unitTypeface, cache.temperatureTextSize, "#ff76858f", Paint.Align.CENTER));
                        cache.overlayPaints.add(PaintCache.createPaint(cache.slot5Typeface, cache.slot5TextSize, "#ff76858f", Paint.Align.CENTER));
                        cache.overlayPaints.add(PaintCache.createPaint(cache.slot6Typeface, cache.slot6TextSize, "#ff76858f", Paint.Align.CENTER));
                        cache.overlayPaints.add(PaintCache.createPaint(cache.logoTypeface, cache.logoTextSize, "#ff76858f", Paint.Align.CENTER));
                        cache.overlayPaints.add(PaintCache.createPaint(cache.stepsTypeface, cache.stepsTextSize, "#ff76858f", Paint.Align.CENTER));
                        cache.overlayPaints.add(PaintCache.createPaint(cache.heartTypeface, cache.heartTextSize, "#ff76858f", Paint.Align.CENTER));
                        mTimePaints = cache.overlayPaints;
                    }
                    mTimePaints.get(paints.TEXT_SLOT_1).getTextBounds(minuteText, 0, minuteText.length(), bounds);

                    // The hour is centred on the view centre. The minute is drawn at 1.08 times
                    // the date rectangle's centre x, about 494.6 in the 640-pixel example.
                    c.drawText(hourText, centerX, hourHeight, paints.getOverlayPaints().get(paints.ACCENT_SLOT_1));
                    c.drawText(minuteText, mDateRect.centerX() * 1.08f, hourHeight, paints.getOverlayPaints().get(paints.ACCENT_SLOT_2));

                    // Energy Saver digital ends the frame here, so no ticks, complications, hands
                    // or centre cap are drawn.
                    return;
                }

                // A minute maps to 1/30 of pi, so 15 minutes gives pi/2, or 90 degrees. The hour
                // adds the minute fraction over a 12-hour turn, so 3:30 gives 3.5/6 pi, or 105
                // degrees.
                final float mMin = (now.get(Calendar.MINUTE)) / 30f * Pi;

                final float mHour = ((now.get(Calendar.HOUR) + now.get(Calendar.MINUTE) / 60f)) / 6f * Pi;

                // Each hand is drawn by moving to the view centre, rotating, then shifting the
                // bitmap so its point at 50% width and 78.5% height sits on the centre. For
                // example, a 40x200 hand is shifted by (-20, -157).
                c.save();
                c.translate(centerX, centerY);
                c.rotate(mMin / Pi * 180f);
                c.translate(-0.5f * minute.getWidth(), -0.785f * minute.getHeight());
                c.drawBitmap(minute, 0, 0, paints.getPeekPaints().get(paints.WIDGET_SLOT_6));

                // The glow is drawn inside the same transform so it follows the hand. Monochrome
                // style draws it with slot 4 instead of the glow colour.
                if (minuteGlow) {
                    c.drawBitmap(minuteGlowBitmap, 0, 0, ambientStyle.equalsIgnoreCase("Monochrome") ? paints.getPeekPaints().get(paints.WIDGET_SLOT_4)
                            : paints.getPeekPaints().get(paints.WIDGET_SLOT_8));
                }
                c.restore();

                c.save();
                c.translate(centerX, centerY);
                c.rotate(mHour / Pi * 180f);
                c.translate(-0.5f * hour.getWidth(), -0.785f * hour.getHeight());
                c.drawBitmap(hour, 0, 0, paints.getPeekPaints().get(paints.WIDGET_SLOT_6));

                if (hourGlow) {
                    c.drawBitmap(hourGlowBitmap, 0, 0, ambientStyle.equalsIgnoreCase("Monochrome") ? paints.getPeekPaints().get(paints.WIDGET_SLOT_4)
                            : paints.getPeekPaints().get(paints.WIDGET_SLOT_9));
                }
                c.restore();
                return;
            }

            // Ambient styles other than Energy Saver. In Monochrome, ticks, text and the centre
            // cap use alternate paints.
            if (ticks) {
                c.drawBitmap(frameBitmap, 0, 0, ambientStyle.equalsIgnoreCase("Monochrome") ? paints.getPeekPaints().get(paints.WIDGET_SLOT_6)
                        : paints.getPeekPaints().get(paints.WIDGET_SLOT_3));
            }

            drawComplications(c, leftItemRectF, rightItemRectF);

            // In these styles the analog path draws only the hour and minute hands, with no glow
            // and no second hand.
            if (!faceStyle.equalsIgnoreCase("Analog")) {
                Rect bounds = new Rect();
                paints.getDialPaints().get(paints.TEXT_SLOT_1).getTextBounds(minuteText, 0, minuteText.length(), bounds);

                c.drawText(hourText, centerX, hourHeight, ambientStyle.equalsIgnoreCase("Monochrome") ? paints.getOverlayPaints().get(paints.ACCENT_SLOT_1)
                        : paints.getDialPaints().get(paints.TEXT_SLOT_1));
                c.drawText(minuteText, mDateRect.centerX() * 1.08f, hourHeight, ambientStyle.equalsIgnoreCase("Monochrome") ? paints.getOverlayPaints().get(paints.ACCENT_SLOT_2)
                        : paints.getDialPaints().get(paints.TEXT_SLOT_2));
            } else {
                final float mMin = (now.get(Calendar.MINUTE)) / 30f * Pi;

                final float mHour = ((now.get(Calendar.HOUR) + now.get(Calendar.MINUTE) / 60f)) / 6f * Pi;

                c.save();
                c.translate(centerX, centerY);
                c.rotate(mMin / Pi * 180f);
                c.translate(-0.5f * minute.getWidth(), -0.785f * minute.getHeight());
                c.drawBitmap(minute, 0, 0, paints.getPeekPaints().get(paints.WIDGET_SLOT_4));
                c.restore();

                c.save();
                c.translate(centerX, centerY);
                c.rotate(mHour / Pi * 180f);
                c.translate(-0.5f * hour.getWidth(), -0.785f * hour.getHeight());
                c.drawBitmap(hour, 0, 0, paints.getPeekPaints().get(paints.WIDGET_SLOT_4));
                c.restore();
            }

            // The centre cap is centred by halving the spare space. For example, a 40-pixel cap on
            // a 640-pixel view is drawn at 300. This save is matched by the restore at the end of
            // onDraw.
            final int dw = width - centerBitmap.getWidth();
            final int dh = height - centerBitmap.getHeight();

            c.save();
            c.drawBitmap(centerBitmap, dw / 2, dh / 2, ambientStyle.equalsIgnoreCase("Monochrome") ? paints.getPeekPaints().get(paints.WIDGET_SLOT_6)
                    : paints.getPeekPaints().get(paints.WIDGET_SLOT_4));
        } else {

            // Interactive rendering. The layers go: ticks, logo, digital time, complications,
            // lights, minute hand, second hand, centre cap, hour hand.
            if (ticks) {
                c.drawBitmap(frameBitmap, 0, 0, paints.getPeekPaints().get(paints.WIDGET_SLOT_3));
            }

            // The logo baseline sits at centerY divided by 1.4, for example 228.6 when centerY is
            // 320.
            if (!ambientMode && dialLogo) {
                c.drawText(logoText, centerX, centerY / 1.4f, paints.getDialPaints().get(paints.TEXT_SLOT_7));
            }

            if (digital) {
                Rect bounds = new Rect();
                paints.getDialPaints().get(paints.TEXT_SLOT_1).getTextBounds(minuteText, 0, minuteText.length(), bounds);

                c.drawText(hourText, centerX, hourHeight, paints.getDialPaints().get(paints.TEXT_SLOT_1));
                c.drawText(minuteText, mDateRect.centerX() * 1.08f, hourHeight, paints.getDialPaints().get(paints.TEXT_SLOT_2));
            }

            drawComplications(c, leftItemRectF, rightItemRectF);

            if (droidLights) {
                if (secondSweep) {
                    // Counts half-seconds from a fixed offset, modulo 4. Counts 0 and 1 show frame
                    // A and counts 2 and 3 show frame B, so each frame lasts one second. For
                    // example, an elapsed 2750 ms gives 5, and 5 mod 4 is 1, so frame A. The
                    // division is on longs, so ceil receives a whole number.
                    final float count = (float) (Math.ceil((epochMilli - 2131886115L) / 500L) % 4);

                    if (count == 0) {
                        c.drawBitmap(pulseFrameA, 0, 0, paints.getPeekPaints().get(paints.WIDGET_SLOT_4));
                    }
                    if (count == 1) {
                        c.drawBitmap(pulseFrameA, 0, 0, paints.getPeekPaints().get(paints.WIDGET_SLOT_4));
                    }
                    if (count == 2) {
                        c.drawBitmap(pulseFrameB, 0, 0, paints.getPeekPaints().get(paints.WIDGET_SLOT_4));
                    }
                    if (count == 3) {
                        c.drawBitmap(pulseFrameB, 0, 0, paints.getPeekPaints().get(paints.WIDGET_SLOT_4));
                    }
                } else {
                    // Non-sweep blink: once 350 ms have passed since the last fade, frame A is
                    // drawn and blinkOn is set. Once 150 ms have passed since that beat, frame B
                    // is drawn and the light is cleared. Setting lastBeat in the first test keeps
                    // the second test from firing in the same frame. A frame is drawn only on the
                    // draw where its switch happens.
                    if (System.currentTimeMillis() - lastFade >= 350 && !blinkOn) {
                        blinkOn = true;
                        lastBeat = System.currentTimeMillis();
                        c.drawBitmap(pulseFrameA, 0, 0, paints.getPeekPaints().get(paints.WIDGET_SLOT_4));
                    }
                    if (System.currentTimeMillis() - lastBeat >= 150 && blinkOn) {
                        blinkOn = false;
                        lastFade = System.currentTimeMillis();
                        c.drawBitmap(pulseFrameB, 0, 0, paints.getPeekPaints().get(paints.WIDGET_SLOT_4));
                    }
                }
            }

            // A second maps to 1/30 of pi. With sweep, the millisecond fraction is added, so 15.5
            // s gives about 93 degrees. Without sweep, the hand moves in 6-degree steps.
            final float mSeconds = !secondSweep ? (now.get(Calendar.SECOND)) / 30f * Pi :
                    (now.get(Calendar.SECOND) + ms / 1000f) / 30f * Pi;

            final float mMin = (now.get(Calendar.MINUTE)) / 30f * Pi;

            final float mHour = ((now.get(Calendar.HOUR) + now.get(Calendar.MINUTE) / 60f)) / 6f * Pi;

            // With ambientMode set, the frame ends here, after the complications and before any
            // hand or centre cap.
            if (ambientMode) {
                return;
            }

            c.save();
            c.translate(centerX, centerY);
            c.rotate(mMin / Pi * 180f);
            c.translate(-0.5f * minute.getWidth(), -0.785f * minute.getHeight());
            c.drawBitmap(minute, 0, 0, paints.getPeekPaints().get(paints.WIDGET_SLOT_1));

            if (minuteGlow) {
                c.drawBitmap(minuteGlowBitmap, 0, 0, paints.getPeekPaints().get(paints.WIDGET_SLOT_8));
            }
            c.restore();

            if (!Prefs.getWatchAmbient()) {
                c.save();
                c.translate(centerX, centerY);
                c.rotate(mSeconds / Pi * 180f);
                // The second-hand bitmap pivots at 82.3% of its height rather than the 78.5% used
                // for the other hands.
                c.translate(-0.5f * second.getWidth(), -0.823f * second.getHeight());
                c.drawBitmap(second, 0, 0, paints.getPeekPaints().get(paints.WIDGET_SLOT_0));

                if (secondGlow) {
                    c.drawBitmap(secondGlowBitmap, 0, 0, paints.getPeekPaints().get(paints.WIDGET_SLOT_7));
                }
                c.restore();
            }

            final int dw = width - centerBitmap.getWidth();
            final int dh = height - centerBitmap.getHeight();

            // The cap is drawn after the second hand and before the hour hand, so it covers the
            // second hand's hub and sits under the hour hand.
            c.save();
            c.drawBitmap(centerBitmap, dw / 2, dh / 2, paints.getPeekPaints().get(paints.WIDGET_SLOT_4));
            c.restore();

            // This save is matched by the restore at the end of onDraw, after the hour hand and
            // its glow.
            c.save();
            c.translate(centerX, centerY);
            c.rotate(mHour / Pi * 180f);
            c.translate(-0.5f * hour.getWidth(), -0.785f * hour.getHeight());
            c.drawBitmap(hour, 0, 0, paints.getPeekPaints().get(paints.WIDGET_SLOT_2));

            if (hourGlow) {
                c.drawBitmap(hourGlowBitmap, 0, 0, paints.getPeekPaints().get(paints.WIDGET_SLOT_9));
            }
        }
        // Closes the last save made by whichever branch reached this point.
        c.restore();
    }

    /**
     * Draws the battery first; drawBattery itself decides whether anything shows. It then matches
     * each item name, case-insensitively, against Date, Weather, Heart and Steps for the left and
     * right rows. If both sides name the same item, it is drawn twice. A name matching none of
     * these draws nothing.
     */
    private void drawComplications(Canvas c, RectF leftRow, RectF rightRow) {
        drawBattery(c);

        if (leftItem.equalsIgnoreCase("Date")) {
            drawDate(c, leftRow);
        }

        if (rightItem.equalsIgnoreCase("Date")) {
            drawDate(c, rightRow);
        }

        if (leftItem.equalsIgnoreCase("Weather")) {
            drawWeather(c, leftRow);
        }

        if (rightItem.equalsIgnoreCase("Weather")) {
            drawWeather(c, rightRow);
        }

        if (leftItem.equalsIgnoreCase("Heart")) {
            drawHeart(c, leftRow);
        }

        if (rightItem.equalsIgnoreCase("Heart")) {
            drawHeart(c, rightRow);
        }

        if (leftItem.equalsIgnoreCase("Steps")) {
            drawSteps(c, leftRow);
        }

        if (rightItem.equalsIgnoreCase("Steps")) {
            drawSteps(c, rightRow);
        }
    }

    /**
     * Draws the step count from WatchConfigActivity.steps on an optional panel background. The
     * icon is centred horizontally and placed a third of the panel height above the row centre.
     * The text baseline is a third below the centre, minus half the text height. For a 160-pixel
     * panel, that offset is 53 pixels because of integer division.
     */
    private void drawSteps(Canvas canvas, RectF row) {

        String steps = String.valueOf(WatchConfigActivity.steps);

        int iconW = stepsIcon.getWidth() / 2;
        Rect bounds = new Rect();
        paints.getDialPaints().get(paints.TEXT_SLOT_8).getTextBounds(steps, 0, steps.length(), bounds);
        if (widgetBack)
            canvas.drawBitmap(panelBitmap, row.left, row.top, paints.getPeekPaints().get(paints.WIDGET_SLOT_4));

        // When the watch-ambient preference is on in Monochrome style, the text uses an overlay
        // paint and the icon uses peek slot 6. Otherwise the dial text paint and peek slot 5 are
        // used.
        canvas.drawText(steps, row.centerX(), row.centerY() + panelBitmap.getHeight() / 3 - (bounds.height() / 2), ambientStyle.equalsIgnoreCase("Monochrome") && Prefs.getWatchAmbient() ? paints.getOverlayPaints().get(paints.ACCENT_SLOT_8) : paints.getDialPaints().get(paints.TEXT_SLOT_8));
        canvas.drawBitmap(stepsIcon, row.centerX() - iconW, row.centerY() - panelBitmap.getHeight() / 3, ambientStyle.equalsIgnoreCase("Monochrome") && Prefs.getWatchAmbient() ? paints.getPeekPaints().get(paints.WIDGET_SLOT_6) : paints.getPeekPaints().get(paints.WIDGET_SLOT_5));
    }

    /**
     * Same layout and paint choice as drawSteps, using the heart rate from
     * WatchConfigActivity.heartRate and the heart icon.
     */
    private void drawHeart(Canvas canvas, RectF row) {

        String heartRate = String.valueOf(WatchConfigActivity.heartRate);
        int iconW = heartIcon.getWidth() / 2;

        Rect bounds = new Rect();
        paints.getDialPaints().get(paints.TEXT_SLOT_9).getTextBounds(heartRate, 0, heartRate.length(), bounds);
        if (widgetBack)
            canvas.drawBitmap(panelBitmap, row.left, row.top, paints.getPeekPaints().get(paints.WIDGET_SLOT_4));

        canvas.drawText(heartRate, row.centerX(), row.centerY() + panelBitmap.getHeight() / 3 - (bounds.height() / 2), ambientStyle.equalsIgnoreCase("Monochrome") && Prefs.getWatchAmbient() ? paints.getOverlayPaints().get(paints.ACCENT_SLOT_9) : paints.getDialPaints().get(paints.TEXT_SLOT_9));
        canvas.drawBitmap(heartIcon, row.centerX() - iconW, row.centerY() - panelBitmap.getHeight() / 3, ambientStyle.equalsIgnoreCase("Monochrome") && Prefs.getWatchAmbient() ? paints.getPeekPaints().get(paints.WIDGET_SLOT_6) : paints.getPeekPaints().get(paints.WIDGET_SLOT_5));
    }

    /**
     * Formats a fresh Date, not the now calendar, as an abbreviated weekday and two-digit day in
     * the default locale, for example "Mon 05". It then lays it out like the steps panel.
     */
    private void drawDate(Canvas canvas, RectF row) {

        String dateText = new SimpleDateFormat("EEE dd").format(new Date());
        final int iconW = dateIcon.getWidth() / 2;

        Rect bounds = new Rect();
        paints.getDialPaints().get(paints.TEXT_SLOT_0).getTextBounds(dateText, 0, dateText.length(), bounds);
        if (widgetBack)
            canvas.drawBitmap(panelBitmap, row.left, row.top, paints.getPeekPaints().get(paints.WIDGET_SLOT_4));

        canvas.drawText(dateText, row.centerX(), row.centerY() + panelBitmap.getHeight() / 3 - (bounds.height() / 2), ambientStyle.equalsIgnoreCase("Monochrome") && Prefs.getWatchAmbient() ? paints.getOverlayPaints().get(paints.ACCENT_SLOT_0) : paints.getDialPaints().get(paints.TEXT_SLOT_0));
        canvas.drawBitmap(dateIcon, row.centerX() - iconW, row.centerY() - panelBitmap.getHeight() / 3, ambientStyle.equalsIgnoreCase("Monochrome") && Prefs.getWatchAmbient() ? paints.getPeekPaints().get(paints.WIDGET_SLOT_6) : paints.getPeekPaints().get(paints.WIDGET_SLOT_5));
    }

    /**
     * Has three cases: the gauge preference off draws nothing, the phone-icon preference off draws
     * a gauge with a charge icon, and otherwise a number image, a battery icon and two side icons
     * are drawn. centerX and centerY here are half the right icon's size, not canvas coordinates.
     */
    private void drawBattery(Canvas canvas) {

        final int centerX = batteryRightIcon.getWidth() / 2;
        final int centerY = batteryRightIcon.getHeight() / 2;

        final int iconCenterX = batteryLeftIcon.getWidth() / 2;

        if (!showBatteryGauge) {
            // no battery shown
        } else if (!showPhoneIcon) {
            final Bitmap batteryGauge = ClockBitmaps.batteryGauge();

            final int gaugeWidth = batteryGauge.getWidth();
            final int gaugeHeight = batteryGauge.getHeight();

            final int dw = (canvas.getWidth() - gaugeWidth);
            final int dh = (canvas.getHeight() - gaugeHeight);

            // The gauge is centred horizontally, with its row's top at the spare height divided by
            // 1.26. For a 640-pixel canvas and a 100x40 gauge, that is left 270, top about 476.2,
            // and the bitmap is drawn from the row centre at about 496.2.
            RectF batteryRow = new RectF(dw / 2, dh / 1.26f, (dw / 2) + gaugeWidth, (dh / 1.26f) + gaugeHeight);

            canvas.drawBitmap(batteryGauge, batteryRow.left, batteryRow.centerY(), ambientStyle.equalsIgnoreCase("Monochrome") && Prefs.getWatchAmbient() ? paints.getPeekPaints().get(paints.WIDGET_SLOT_6) : paints.getPeekPaints().get(paints.WIDGET_SLOT_5));
            canvas.drawBitmap(batteryChargeIcon, batteryRow.centerX() - (batteryChargeIcon.getWidth() / 2), batteryRow.top + (batteryChargeIcon.getHeight() / 2), ambientStyle.equalsIgnoreCase("Monochrome") && Prefs.getWatchAmbient() ? paints.getPeekPaints().get(paints.WIDGET_SLOT_6) : paints.getPeekPaints().get(paints.WIDGET_SLOT_5));
        } else {

            final Bitmap batteryIcon = ClockBitmaps.batteryIcon();
            // The number image is chosen from batteryLevel, and its width plus the icon width sets
            // the total width that gets centred.
            final Bitmap batteryNumber = ClockBitmaps.batteryNumber(batteryLevel);

            final int drawWidth = batteryIcon.getWidth() + batteryNumber.getWidth();
            final int drawHeight = batteryIcon.getHeight();
            final int dw = (canvas.getWidth() - drawWidth);
            final int dh = (canvas.getHeight() - drawHeight);

            // For example, a 30x20 icon and a 50-pixel number on a 640-pixel canvas give a width
            // of 80, a left edge of 280, and a top of 620/1.215, about 510.3.
            RectF batteryRow = new RectF(dw / 2, dh / 1.215f, (dw / 2) + drawWidth, (dh / 1.215f) + drawHeight);

            canvas.drawBitmap(batteryNumber, batteryRow.left, batteryRow.top, ambientStyle.equalsIgnoreCase("Monochrome") && Prefs.getWatchAmbient() ? paints.getPeekPaints().get(paints.WIDGET_SLOT_6) : paints.getPeekPaints().get(paints.WIDGET_SLOT_5));
            canvas.drawBitmap(batteryIcon, batteryRow.left + (batteryIcon.getWidth() * 1.1f), batteryRow.top, ambientStyle.equalsIgnoreCase("Monochrome") && Prefs.getWatchAmbient() ? paints.getPeekPaints().get(paints.WIDGET_SLOT_6) : paints.getPeekPaints().get(paints.WIDGET_SLOT_5));
            // The side icons sit left of the row centre by drawWidth/5 (integer division, 16 for a
            // width of 80) and right by drawWidth/4.5 (about 17.8). Their y is scaled by 1.02.
            canvas.drawBitmap(batteryLeftIcon, (batteryRow.centerX() - centerX) - (drawWidth / 5), (batteryRow.centerY() - drawHeight + centerY) * 1.02f, ambientStyle.equalsIgnoreCase("Monochrome") && Prefs.getWatchAmbient() ? paints.getPeekPaints().get(paints.WIDGET_SLOT_6) : paints.getPeekPaints().get(paints.WIDGET_SLOT_5));
            canvas.drawBitmap(batteryRightIcon, (batteryRow.centerX() - iconCenterX) + (drawWidth / 4.5f), (batteryRow.centerY() - drawHeight + centerY) * 1.02f, ambientStyle.equalsIgnoreCase("Monochrome") && Prefs.getWatchAmbient() ? paints.getPeekPaints().get(paints.WIDGET_SLOT_6) : paints.getPeekPaints().get(paints.WIDGET_SLOT_5));
        }
    }

    /**
     * Reads the temperature from Prefs on every draw, defaulting to 50. It draws the icon near the
     * panel top, then the number left of centre and the unit right of centre.
     */
    private void drawWeather(Canvas canvas, RectF row) {

        temperature = Prefs.getPrefs().getInt("TEMPERATURE", 50);
        // The icon is still null when refreshSettings has not built one, for example when the
        // condition is empty. It then falls back to the unknown-weather drawable.
        if (weatherIcon == null)
            weatherIcon = BitmapFactory.decodeResource(getResources(), R.drawable.weather_unknown);
        int iconW = weatherIcon.getWidth() / 2;

        if (widgetBack)
            canvas.drawBitmap(panelBitmap, row.left, row.top, paints.getPeekPaints().get(paints.WIDGET_SLOT_4));

        // The resource integer picks the icon paint: 0 uses peek slot 4, any other value uses slot
        // 5.
        if (getResources().getInteger(R.integer.icon_weather_tinting) == 0)
            canvas.drawBitmap(weatherIcon, row.centerX() - iconW, row.top + 5, ambientStyle.equalsIgnoreCase("Monochrome") && Prefs.getWatchAmbient() ? paints.getPeekPaints().get(paints.WIDGET_SLOT_6) : paints.getPeekPaints().get(paints.WIDGET_SLOT_4));
        else
            canvas.drawBitmap(weatherIcon, row.centerX() - iconW, row.top + 5, ambientStyle.equalsIgnoreCase("Monochrome") && Prefs.getWatchAmbient() ? paints.getPeekPaints().get(paints.WIDGET_SLOT_6) : paints.getPeekPaints().get(paints.WIDGET_SLOT_5));

        // Integer.MAX_VALUE means no temperature is available, so only the icon and background are
        // drawn.
        if (temperature == Integer.MAX_VALUE) return;

        // Negative temperatures use a fixed offset of 13 that is not scaled. Others use 20 times
        // scale, so -3 is drawn at centre minus 13 and its unit at centre plus 13.
        tempTextOffset = temperature < 0 ? 13 : 20 * scale;

        String tempNumber = String.valueOf(temperature);
        String tempUnit = temperatureUnit.equalsIgnoreCase("Fahrenheit") ? "°F" : "°C";

        float valueX, valueY;
        Paint valuePaint;

        // With no condition stored, no number is drawn. "N/A" is drawn centred with dial slot 3,
        // even in Monochrome ambient style.
        if (TextUtils.isEmpty(weatherCondition)) {
            tempUnit = "N/A";

            valueX = row.centerX();
            valueY = row.centerY() + panelBitmap.getHeight() / 3;
            valuePaint = paints.getDialPaints().get(paints.TEXT_SLOT_3);
        } else {

            valueX = row.centerX() - tempTextOffset;
            valueY = row.centerY() + panelBitmap.getHeight() / 3;
            canvas.drawText(tempNumber, valueX, valueY, ambientStyle.equalsIgnoreCase("Monochrome") && Prefs.getWatchAmbient() ? paints.getOverlayPaints().get(paints.ACCENT_SLOT_3) : paints.getDialPaints().get(paints.TEXT_SLOT_3));

            valueX = row.centerX() + tempTextOffset;
            valueY = row.centerY() + panelBitmap.getHeight() / 3;
            if (ambientStyle.equalsIgnoreCase("Monochrome") && Prefs.getWatchAmbient())
                valuePaint = paints.getOverlayPaints().get(paints.ACCENT_SLOT_4);
            else
                valuePaint = paints.getDialPaints().get(paints.TEXT_SLOT_4);
        }
        canvas.drawText(tempUnit, valueX, valueY, valuePaint);
    }

    /**
     * Pads to at least two digits in the default locale, so 7 becomes "07" and 123 stays "123".
     */
    private static String formatTwoDigits(final int value) {
        return String.format("%02d", value);
    }

    /**
     * Requests a single redraw and does not repost itself, so each post triggers one draw.
     */
    Runnable ticker = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    /**
     * Moves the clock calendar to the current time without redrawing. Callers invalidate
     * separately.
     */
    final void updateTime() {
        long epochMilli = System.currentTimeMillis();
        now.setTimeInMillis(epochMilli);
    }

    /**
     * The flag limits registration to once per attach. The ticker post gives an immediate redraw.
     * Time tick, time change and time zone change broadcasts then keep the face current. The time
     * zone and time are refreshed on every attach, including one where the receiver was already
     * registered.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!receiverRegistered) {
            receiverRegistered = true;

            handler.post(ticker);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            getContext().registerReceiver(timeChangeReceiver, filter);
        }

        now.setTimeZone(TimeZone.getDefault());
        updateTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Unregisters only when registered. Clearing the flag lets the next attach register again.
        if (receiverRegistered) {
            getContext().unregisterReceiver(timeChangeReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * On any of the three registered actions, it refreshes the calendar and schedules a redraw.
     */
    private final BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateTime();
            invalidate();
        }
    };
}
