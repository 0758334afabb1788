/*
 * Holds the fallback values Prefs passes to SharedPreferences reads when a key has never been
 * written, together with one-second timing intervals and the package and activity class names of
 * other apps. The Boolean fields are boxed, and they are unboxed to primitive boolean when handed
 * to getBoolean.
 */
package com.bradetra.watchface.bdroid.theme;

public final class Constants {

    /**
     * 1000L milliseconds is one second. INTERVAL_MS and UPDATE_INTERVAL_MS hold the same value,
     * but they are separate fields, so one can change without moving the other.
     */
    public static final Long INTERVAL_MS = 1000L;

    public static final Long UPDATE_INTERVAL_MS = 1000L;

    /**
     * Prefs reads these DEFAULT_ flags only when the matching key is absent. A stored value always
     * wins, so changing a default here affects only devices that never wrote that key.
     */
    public static final Boolean DEFAULT_WATCH_SENSOR_PERM = false;

    public static final Boolean DEFAULT_SPARE_FLAG = false;

    public static final Boolean DEFAULT_SEND_WATCH = true;

    public static final Boolean DEFAULT_WATCH_ROUND = true;

    public static final Boolean DEFAULT_WATCH_AMBIENT = false;

    public static final Boolean DEFAULT_RESERVED_FLAG = false;

    public static final Boolean DEFAULT_FIT_CONNECT = false;

    public static final Boolean DEFAULT_PRESETS_RESTORED = false;

    // 06:00 and 18:00 in epoch seconds, until the first weather update
    public static final long DEFAULT_SUNRISE = 21600L;

    public static final long DEFAULT_SUNSET = 64800L;

    public static final Boolean DEFAULT_DIAL_LOGO = false;

    public static final Boolean DEFAULT_SECOND_SWEEP = false;

    public static final Boolean DEFAULT_DAY = false;

    public static final Boolean DEFAULT_DIGITAL = true;

    public static final Boolean DEFAULT_DIGITAL_BACK = false;

    public static final Boolean DEFAULT_BATTERY_GAUGE = true;

    public static final Boolean DEFAULT_BATTERY_PHONE = true;

    public static final Boolean DEFAULT_TICKS = true;

    public static final Boolean DEFAULT_DAYNIGHT_DEFAULTS = true;

    public static final Boolean DEFAULT_WIDGET_BACK = true;

    public static final Boolean DEFAULT_TAP_COLOR = false;

    public static final Boolean DEFAULT_HOUR_GLOW = true;

    public static final Boolean DEFAULT_MINUTE_GLOW = true;

    public static final Boolean DEFAULT_SECOND_GLOW = true;

    public static final Boolean DEFAULT_DIGITAL_TWELVE = false;

    public static final Boolean DEFAULT_DROID_LIGHTS = true;

    public static final Boolean DEFAULT_PEEK_TRANS = true;

    public static final Boolean DEFAULT_PEEK_MODE = true;

    public static final Boolean DEFAULT_PEEK_BACK = false;

    public static final Boolean DEFAULT_PEEK_AMBIENT = true;

    public static final Boolean DEFAULT_PEEK_AMBIENT_TRANSITION = false;

    public static final Boolean DEFAULT_UNREAD = false;

    /**
     * These names are public static but not final, so any code can reassign them at run time.
     * Readers therefore see whatever value was last assigned.
     */
    public static String WEARABLE_APP_PACKAGE = "com.google.android.wearable.app";

    public static String AGENDA_ACTIVITY = "com.google.android.clockwork.home.calendar.AgendaActivity";

    public static String DESK_CLOCK_PACKAGE = "com.google.android.deskclock";

    public static String GMS_PACKAGE = "com.google.android.gms";

    public static String RING_MY_PHONE_ACTIVITY = "com.google.android.gms.mdm.RingMyPhoneActivity";

    public static String FLASHLIGHT_PACKAGE = "com.google.android.clockwork.flashlight";

    public static String FITNESS_PACKAGE = "com.google.android.apps.fitness";

    public static String TALK_PACKAGE = "com.google.android.talk";

    public static String KEEP_PACKAGE = "com.google.android.keep";

    public static String MAPS_PACKAGE = "com.google.android.apps.maps";

    public static String MUSIC_PACKAGE = "com.google.android.music";

    /**
     * Holds the same package string as DESK_CLOCK_PACKAGE. Changing one does not change the other.
     */
    public static String CLOCK_APP_PACKAGE = "com.google.android.deskclock";

    public static String SET_TIMER_ACTIVITY = "com.google.android.deskclock.SetTimerActivity";

    public static String TRANSLATE_PACKAGE = "com.google.android.apps.translate";

}
