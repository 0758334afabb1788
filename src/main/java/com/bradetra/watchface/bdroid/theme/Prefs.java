/*
 * Reads and writes the watch face settings in one private SharedPreferences file through static
 * methods. Each getter supplies a fallback from Constants, or a literal, when the key was never
 * written. defaultBooleans and defaultStrings gather the current effective value of each listed
 * setting into a map: getPref uses it for case-insensitive lookups, and copyBooleansTo and
 * copyStringsTo write it into another named file. A five-slot recent-color history is kept with
 * pushColor and getColorByIndex, and a ten-slot palette is read by getPaletteColor. Every access
 * goes through WatchFaceApp.getContext, so the Application must already exist.
 */
package com.bradetra.watchface.bdroid.theme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class Prefs {
    private static String PREFS_NAME = "my_prefs";
    private static Prefs instance;

    /**
     * The null check inside the lock keeps two racing callers from creating two instances after
     * both passed the unlocked check in getInstance.
     */
    private static synchronized void ensureInstance() {
        if (Prefs.instance == null) {
            Prefs.instance = new Prefs();
        }
    }

    public static Prefs getInstance() {
        if (Prefs.instance == null) {
            Prefs.ensureInstance();
        }
        return Prefs.instance;
    }

    /**
     * The result depends on WatchFaceApp.getContext, which returns null until the Application is
     * constructed. Calling this earlier throws NullPointerException.
     */
    public static SharedPreferences getPrefs() {
        return WatchFaceApp.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getNamedPrefs(String name) {
        return WatchFaceApp.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * getter called right after sees the new value.
     */
    public static void putPref(String key, String value) {
        SharedPreferences.Editor editor = Prefs.getPrefs().edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The key is first matched case-insensitively against the names in defaultStrings to find a
     * fallback, then read under its exact spelling. For example, getPref("preset") with nothing
     * stored under "preset" returns the stored PRESET value, or "Red". A key absent from
     * defaultStrings has a null fallback, so an unknown unset key returns null.
     */
    public static String getPref(String key) {
        Map<String, String> defaults;
        defaults = Prefs.defaultStrings();
        String result = null;

        for (Map.Entry<String, String> entry : defaults.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(key)) {
                result = Prefs.getPrefs().getString(entry.getKey(), entry.getValue());
            }
        }
        // The exact-case read comes last, so a value stored under the caller's own spelling takes
        // precedence over the case-insensitive match.
        return Prefs.getPrefs().getString(key, result);
    }

    /**
     * Each entry opens and applies its own editor on the destination file, so the writes are not
     * one atomic batch. The destination name gets a file separate from PREFS_NAME. The returned
     * map holds the values that were written.
     */
    public static Map<String, Boolean> copyBooleansTo(String destination) {
        Map<String, Boolean> defaults;
        defaults = Prefs.defaultBooleans();

        for (Map.Entry<String, Boolean> entry : defaults.entrySet()) {
            Prefs.getNamedPrefs(destination).edit().putBoolean(entry.getKey(), entry.getValue()).apply();
        }
        return defaults;
    }

    /**
     * This copies the string settings the same way as copyBooleansTo. Settings missing from
     * defaultStrings, such as Condition and the COLOR and P_COLOR keys, are not copied.
     */
    public static Map<String, String> copyStringsTo(String destination) {
        Map<String, String> defaults;
        defaults = Prefs.defaultStrings();

        for (Map.Entry<String, String> entry : defaults.entrySet()) {
            Prefs.getNamedPrefs(destination).edit().putString(entry.getKey(), entry.getValue()).apply();
        }
        return defaults;
    }

    /**
     * Despite the method name, each value is the current effective setting, meaning the stored
     * value if present or else its fallback, not the constant default. It covers 24 flags.
     * WATCH_ROUND, WATCH_AMBIENT, FIT_CONNECT, PRESETS_RESTORED and FIRST_RUN_WELCOME are not
     * included.
     */
    public static Map<String, Boolean> defaultBooleans() {
        Map<String, Boolean> defaults = new HashMap<>();

        defaults.put("DIAL_LOGO", Prefs.getDialLogo());
        defaults.put("HOUR_GLOW", Prefs.getHourGlow());
        defaults.put("MINUTE_GLOW", Prefs.getMinuteGlow());
        defaults.put("SECOND_GLOW", Prefs.getSecondGlow());
        defaults.put("SECOND_SWEEP", Prefs.getSecondSweep());
        defaults.put("TICKS", Prefs.getTicks());
        defaults.put("DIGITAL", Prefs.getDigital());
        defaults.put("DIGITAL_TWELVE", Prefs.getDigitalTwelve());
        defaults.put("DIGITAL_BACK", Prefs.getDigitalBack());
        defaults.put("BATTERY_PHONE", Prefs.getBatteryPhone());
        defaults.put("BATTERY_GAUGE", Prefs.getBatteryGauge());
        defaults.put("DAY", Prefs.getDay());
        defaults.put("DAYNIGHT_DEFAULTS", Prefs.getDaynightDefaults());
        defaults.put("SEND_WATCH", Prefs.getSendWatch());
        defaults.put("WIDGET_BACK", Prefs.getWidgetBack());
        defaults.put("TAP_COLOR", Prefs.getTapColor());
        defaults.put("PEEK_TRANS", Prefs.getPeekTrans());
        defaults.put("PEEK_MODE", Prefs.getPeekMode());
        defaults.put("PEEK_BACK", Prefs.getPeekBack());
        defaults.put("PEEK_AMBIENT", Prefs.getPeekAmbient());
        defaults.put("PEEK_AMBIENT_TRANSITION", Prefs.getPeekAmbientTransition());
        defaults.put("UNREAD", Prefs.getUnread());
        defaults.put("WATCH_SENSOR_PERM", Prefs.getWatchSensorPerm());
        defaults.put("DROID_LIGHTS", Prefs.getDroidLights());

        return defaults;
    }

    /**
     * This builds 26 entries and reads each through its getter, so every call reads the
     * preferences 26 times. getPref calls this on each lookup.
     */
    public static Map<String, String> defaultStrings() {
        Map<String, String> defaults = new HashMap<>();
        defaults.put("WIDGET_LEFT", Prefs.getWidgetLeft());
        defaults.put("WIDGET_TOP", Prefs.getWidgetTop());
        defaults.put("SHORTCUT_LEFT", Prefs.getShortcutLeft());
        defaults.put("SHORTCUT_TOP", Prefs.getShortcutTop());
        defaults.put("PRESET", Prefs.getPreset());
        defaults.put("DIAL_LOGO_TEXT", Prefs.getDialLogoText());
        defaults.put("LOGO_COLOR", Prefs.getLogoColor());
        defaults.put("TICK_COLOR", Prefs.getTickColor());
        defaults.put("SECOND_COLOR", Prefs.getSecondColor());
        defaults.put("HOUR_COLOR", Prefs.getHourColor());
        defaults.put("MINUTE_COLOR", Prefs.getMinuteColor());
        defaults.put("SECOND_GLOW_COLOR", Prefs.getSecondGlowColor());
        defaults.put("HOUR_GLOW_COLOR", Prefs.getHourGlowColor());
        defaults.put("MINUTE_GLOW_COLOR", Prefs.getMinuteGlowColor());
        defaults.put("DIGITAL_COLOR", Prefs.getDigitalColor());
        defaults.put("WIDGET_TEXT_COLOR", Prefs.getWidgetTextColor());
        defaults.put("WIDGET_ICON_COLOR", Prefs.getWidgetIconColor());
        defaults.put("KEY_AMBIENT_CLOCK", Prefs.getKeyAmbientClock());
        defaults.put("KEY_AMBIENT_MODE", Prefs.getKeyAmbientMode());
        defaults.put("STATUS_POS", Prefs.getStatusPos());
        defaults.put("GOOGLE_POS", Prefs.getGooglePos());
        defaults.put("WEATHER_GPS", Prefs.getWeatherGps());
        defaults.put("WEATHER_INTERVAL", Prefs.getWeatherInterval());
        defaults.put("WEATHER_METRIC", Prefs.getWeatherMetric());
        defaults.put("WEATHER_LOCATION", Prefs.getWeatherLocation());
        defaults.put("WEATHER_LAST", Prefs.getWeatherLast());

        return defaults;
    }

    /**
     * The fallback is the literal true rather than a Constants field.
     */
    public static Boolean getFirstRunWelcome() {
        return Prefs.getPrefs().getBoolean("FIRST_RUN_WELCOME", true);
    }

    public static Boolean getWatchRound() {
        return Prefs.getPrefs().getBoolean("WATCH_ROUND", Constants.DEFAULT_WATCH_ROUND);
    }

    /**
     * putBoolean takes a primitive, so passing null throws NullPointerException on unboxing. The
     * same holds for the other Boolean setters.
     */
    public static void setWatchRound(Boolean roundWatch) {
        Prefs.getPrefs().edit().putBoolean("WATCH_ROUND", roundWatch).apply();
    }

    public static Boolean getWatchAmbient() {
        return Prefs.getPrefs().getBoolean("WATCH_AMBIENT", Constants.DEFAULT_WATCH_AMBIENT);
    }

    public static void setWatchAmbient(Boolean ambientWatch) {
        Prefs.getPrefs().edit().putBoolean("WATCH_AMBIENT", ambientWatch).apply();
    }

    public static void setPresetsRestored(Boolean presetsRestored) {
        Prefs.getPrefs().edit().putBoolean("PRESETS_RESTORED", presetsRestored).apply();
    }

    public static Boolean getDigital() {
        return Prefs.getPrefs().getBoolean("DIGITAL", Constants.DEFAULT_DIGITAL);
    }

    public static Boolean getDigitalBack() {
        return Prefs.getPrefs().getBoolean("DIGITAL_BACK", Constants.DEFAULT_DIGITAL_BACK);
    }

    public static Boolean getDigitalTwelve() {
        return Prefs.getPrefs().getBoolean("DIGITAL_TWELVE", Constants.DEFAULT_DIGITAL_TWELVE);
    }

    public static Boolean getTapColor() {
        return Prefs.getPrefs().getBoolean("TAP_COLOR", Constants.DEFAULT_TAP_COLOR);
    }

    public static Boolean getDay() {
        return Prefs.getPrefs().getBoolean("DAY", Constants.DEFAULT_DAY);
    }

    public static Boolean getDaynightDefaults() {
        return Prefs.getPrefs().getBoolean("DAYNIGHT_DEFAULTS", Constants.DEFAULT_DAYNIGHT_DEFAULTS);
    }

    public static Boolean getSecondSweep() {
        return Prefs.getPrefs().getBoolean("SECOND_SWEEP", Constants.DEFAULT_SECOND_SWEEP);
    }

    public static Boolean getTicks() {
        return Prefs.getPrefs().getBoolean("TICKS", Constants.DEFAULT_TICKS);
    }

    public static Boolean getHourGlow() {
        return Prefs.getPrefs().getBoolean("HOUR_GLOW", Constants.DEFAULT_HOUR_GLOW);
    }

    public static Boolean getMinuteGlow() {
        return Prefs.getPrefs().getBoolean("MINUTE_GLOW", Constants.DEFAULT_MINUTE_GLOW);
    }

    public static Boolean getSecondGlow() {
        return Prefs.getPrefs().getBoolean("SECOND_GLOW", Constants.DEFAULT_SECOND_GLOW);
    }

    public static Boolean getDialLogo() {
        return Prefs.getPrefs().getBoolean("DIAL_LOGO", Constants.DEFAULT_DIAL_LOGO);
    }

    public static Boolean getDroidLights() {
        return Prefs.getPrefs().getBoolean("DROID_LIGHTS", Constants.DEFAULT_DROID_LIGHTS);
    }

    public static Boolean getWidgetBack() {
        return Prefs.getPrefs().getBoolean("WIDGET_BACK", Constants.DEFAULT_WIDGET_BACK);
    }

    public static Boolean getBatteryGauge() {
        return Prefs.getPrefs().getBoolean("BATTERY_GAUGE", Constants.DEFAULT_BATTERY_GAUGE);
    }

    public static Boolean getBatteryPhone() {
        return Prefs.getPrefs().getBoolean("BATTERY_PHONE", Constants.DEFAULT_BATTERY_PHONE);
    }

    public static Boolean getWatchSensorPerm() { return Prefs.getPrefs().getBoolean("WATCH_SENSOR_PERM", Constants.DEFAULT_WATCH_SENSOR_PERM); }

    public static Boolean getSendWatch() {
        return Prefs.getPrefs().getBoolean("SEND_WATCH", Constants.DEFAULT_SEND_WATCH);
    }

    // Without auto-send the menu carries the send button
    public static boolean useNoAutoMenu() {
        // With the default SEND_WATCH of true, this returns false. It returns true only after
        // SEND_WATCH is stored as false.
        return !Prefs.getSendWatch();
    }

    public static Boolean getPeekTrans() {
        return Prefs.getPrefs().getBoolean("PEEK_TRANS", Constants.DEFAULT_PEEK_TRANS);
    }

    public static Boolean getPeekMode() {
        return Prefs.getPrefs().getBoolean("PEEK_MODE", Constants.DEFAULT_PEEK_MODE);
    }

    public static Boolean getPeekAmbient() {
        return Prefs.getPrefs().getBoolean("PEEK_AMBIENT", Constants.DEFAULT_PEEK_AMBIENT);
    }

    public static Boolean getPeekBack() {
        return Prefs.getPrefs().getBoolean("PEEK_BACK", Constants.DEFAULT_PEEK_BACK);
    }

    public static Boolean getPeekAmbientTransition() {
        return Prefs.getPrefs().getBoolean("PEEK_AMBIENT_TRANSITION", Constants.DEFAULT_PEEK_AMBIENT_TRANSITION);
    }

    public static Boolean getUnread() {
        return Prefs.getPrefs().getBoolean("UNREAD", Constants.DEFAULT_UNREAD);
    }

    /**
     * String fallbacks are literals here, not Constants fields, so they must be changed in these
     * getters.
     */
    public static String getPreset() {
        return Prefs.getPrefs().getString("PRESET", "Red");
    }

    public static String getDialLogoText() {
        return Prefs.getPrefs().getString("DIAL_LOGO_TEXT", " ");
    }

    public static String getWidgetTop() {
        return Prefs.getPrefs().getString("WIDGET_TOP", "Weather");
    }

    public static String getWidgetLeft() {
        return Prefs.getPrefs().getString("WIDGET_LEFT", "Date");
    }

    public static String getShortcutLeft() {
        return Prefs.getPrefs().getString("SHORTCUT_LEFT", "Agenda");
    }

    public static String getShortcutTop() {
        return Prefs.getPrefs().getString("SHORTCUT_TOP", "None");
    }

    public static String getKeyAmbientClock() {
        return Prefs.getPrefs().getString("KEY_AMBIENT_CLOCK", "Digital");
    }

    public static String getKeyAmbientMode() {
        return Prefs.getPrefs().getString("KEY_AMBIENT_MODE", "Color");
    }

    public static String getStatusPos() {
        return Prefs.getPrefs().getString("STATUS_POS", "Top");
    }

    public static String getGooglePos() {
        return Prefs.getPrefs().getString("GOOGLE_POS", "Top");
    }

    public static String getWeatherGps() { return Prefs.getPrefs().getString("WEATHER_GPS", "Network"); }

    public static String getWeatherMetric() {
        return Prefs.getPrefs().getString("WEATHER_METRIC", "Fahrenheit");
    }

    public static String getWeatherInterval() {
        return Prefs.getPrefs().getString("WEATHER_INTERVAL", "Every 1 Hour");
    }

    public static String getWeatherLocation() {
        return Prefs.getPrefs().getString("WEATHER_LOCATION", "Unknown");
    }

    public static String getWeatherLast() {
        return Prefs.getPrefs().getString("WEATHER_LAST", "Unknown");
    }

    /**
     * This writes FIT_CONNECT, but no getter here reads it back.
     */
    public static void setFitConnect(Boolean fitConnect) {
        Prefs.getPrefs().edit().putBoolean("FIT_CONNECT", fitConnect).apply();
    }

    public static String getDigitalColor() {
        return Prefs.getPrefs().getString("DIGITAL_COLOR", "#ff76858f");
    }

    public static String getSecondColor() {
        return Prefs.getPrefs().getString("SECOND_COLOR", "#ff00a4fc");
    }

    public static void setSecondColor(String color) {
        Prefs.getPrefs().edit().putString("SECOND_COLOR", color).apply();
    }

    public static String getHourColor() {
        return Prefs.getPrefs().getString("HOUR_COLOR", "#ff76858f");
    }

    public static void setHourColor(String color) {
        Prefs.getPrefs().edit().putString("HOUR_COLOR", color).apply();
    }

    public static String getMinuteColor() {
        return Prefs.getPrefs().getString("MINUTE_COLOR", "#ff76858f");
    }

    public static void setMinuteColor(String color) {
        Prefs.getPrefs().edit().putString("MINUTE_COLOR", color).apply();
    }

    public static String getSecondGlowColor() {
        return Prefs.getPrefs().getString("SECOND_GLOW_COLOR", "#ff4285f4");
    }

    public static String getHourGlowColor() {
        return Prefs.getPrefs().getString("HOUR_GLOW_COLOR", "#ff76858f");
    }

    public static String getMinuteGlowColor() {
        return Prefs.getPrefs().getString("MINUTE_GLOW_COLOR", "#ff76858f");
    }

    public static String getTickColor() {
        return Prefs.getPrefs().getString("TICK_COLOR", "#ff76858f");
    }

    public static void setTickColor(String color) {
        Prefs.getPrefs().edit().putString("TICK_COLOR", color).apply();
    }

    public static String getLogoColor() {
        return Prefs.getPrefs().getString("LOGO_COLOR", "#ff76858f");
    }

    public static String getWidgetTextColor() {
        return Prefs.getPrefs().getString("WIDGET_TEXT_COLOR", "#ff76858f");
    }

    public static String getWidgetIconColor() {
        return Prefs.getPrefs().getString("WIDGET_ICON_COLOR", "#ff76858f");
    }

    /**
     * The key is mixed-case "Condition", unlike the uppercase keys elsewhere, and
     * SharedPreferences keys are case-sensitive. It is also absent from defaultStrings, so getPref
     * gives it no fallback.
     */
    public static String getCondition() {
        return Prefs.getPrefs().getString("Condition", "Cloudy");
    }

    /**
     * Indexes 0 to 4 map to COLOR1 through COLOR5, each with its own fallback. Any other index,
     * for example 7, reads COLOR1 with the #ff4285f4 fallback.
     */
    public static String getColorByIndex(int colorIndex) {
        SharedPreferences prefs = Prefs.getPrefs();

        String preference;
        String defaultColorValue;

        switch (colorIndex) {
            case 0:
                preference = "COLOR1";
                defaultColorValue = "#ff4285f4";
                break;
            case 1:
                preference = "COLOR2";
                defaultColorValue = "#ff2d5aa5";
                break;
            case 2:
                preference = "COLOR3";
                defaultColorValue = "#ff4f4f4f";
                break;
            case 3:
                preference = "COLOR4";
                defaultColorValue = "#ffbcbcbc";
                break;
            case 4:
                preference = "COLOR5";
                defaultColorValue = "#ff00a4fc";
                break;
            default:
                preference = "COLOR1";
                defaultColorValue = "#ff4285f4";
                break;
        }

        return prefs.getString(preference, defaultColorValue);
    }

    /**
     * This shifts the five-slot history one place and writes the new color into COLOR1, dropping
     * the old COLOR5. The copies run from the back so each slot is read before it is overwritten;
     * apply makes each write visible to the next read. For example, A,B,C,D,E plus X becomes
     * X,A,B,C,D. On a fresh install the fallbacks get stored, so COLOR5 becomes "#ffbcbcbc", the
     * fallback for COLOR4.
     */
    public static void pushColor(String colorValue) {
        SharedPreferences prefs = Prefs.getPrefs();

        prefs.edit().putString("COLOR5", Prefs.getColorByIndex(3)).apply();
        prefs.edit().putString("COLOR4", Prefs.getColorByIndex(2)).apply();
        prefs.edit().putString("COLOR3", Prefs.getColorByIndex(1)).apply();
        prefs.edit().putString("COLOR2", Prefs.getColorByIndex(0)).apply();
        prefs.edit().putString("COLOR1", colorValue).apply();
    }

    /**
     * Positions 0 to 9 map to P_COLOR1 through P_COLOR10, each with its own fallback. Any other
     * position skips every case and reads the initial key with the opaque black fallback
     * #ff000000. No method here writes the palette keys.
     */
    public static String getPaletteColor(int position) {
        SharedPreferences prefs = Prefs.getPrefs();
        String preference = "";
        String defaultValue = "#ff000000";

        switch (position) {
            case 0:
                preference = "P_COLOR1";
                defaultValue = "#ff4285f4";
                break;
            case 1:
                preference = "P_COLOR2";
                defaultValue = "#ff00a4fc";
                break;
            case 2:
                preference = "P_COLOR3";
                defaultValue = "#ff4f4f4f";
                break;
            case 3:
                preference = "P_COLOR4";
                defaultValue = "#ffbcbcbc";
                break;
            case 4:
                preference = "P_COLOR5";
                defaultValue = "#ff06e5b3";
                break;
            case 5:
                preference = "P_COLOR6";
                defaultValue = "#ffff2154";
                break;
            case 6:
                preference = "P_COLOR7";
                defaultValue = "#fff44336";
                break;
            case 7:
                preference = "P_COLOR8";
                defaultValue = "#ff9C27B0";
                break;
            case 8:
                preference = "P_COLOR9";
                defaultValue = "#ff3F51B5";
                break;
            case 9:
                preference = "P_COLOR10";
                defaultValue = "#ff2196F3";
                break;
            default:
                break;
        }

        return prefs.getString(preference, defaultValue);
    }

}
