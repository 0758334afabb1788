/*
 * Robolectric tests of the watch side. One group draws AnalogWatchFaceService's engine into a
 * 320x320 bitmap, recording every string passed to drawText(String, float, float, Paint), and
 * checks the result pixel by pixel. Another sends config and "Perm" messages to
 * AnalogWatchFaceListener. Those tests check the stored Prefs, the running engine, the data item
 * read back through the Wearable DataApi, and the PermissionActivity the message starts. The
 * helpers frame, differing, isRed and showsRed let tests compare frames without knowing exact
 * colours.
 */
package com.bradetra.watchface.bdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.support.wearable.watchface.CanvasWatchFaceService;

import com.bradetra.watchface.bdroid.theme.Prefs;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WatchSideTest {

    @Before
    public void setUp() {
        // Runs before every test. The tests below depend on default preferences, for example the
        // config test first asserts Prefs.getTicks() is true.
        Screens.reset();
    }

    private static int[] frame(CanvasWatchFaceService.Engine engine) {
        return frame(engine, new ArrayList<String>());
    }

    /** Draws a frame, adding the texts drawn to texts. */
    private static int[] frame(CanvasWatchFaceService.Engine engine, final List<String> texts) {
        // At 320x320 the dial's centre is taken as (160, 160), and pixel index i maps to x = i %
        // 320 and y = i / 320. The second-hand check relies on both.
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        // The anonymous Canvas records each string before drawing it, so texts gets exactly what
        // this drawText overload was asked to draw. Text drawn through other overloads is not
        // recorded.
        engine.onDraw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        }, new Rect(0, 0, 320, 320));
        int[] pixels = new int[320 * 320];
        bitmap.getPixels(pixels, 0, 320, 0, 0, 320, 320);
        return pixels;
    }

    /**
     * Counts the positions where the arrays differ, walking a's length, so b must be at least as
     * long as a.
     */
    private static int differing(int[] a, int[] b) {
        int n = 0;
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                n++;
            }
        }
        return n;
    }

    private static boolean isRed(int pixel) {
        // A pixel counts as red when its red channel beats both green and blue by more than 100.
        // Pure red (255, 0, 0) gives 255 and counts. White gives 0, and orange (255, 160, 0) gives
        // 95, so neither counts.
        return Color.red(pixel) - Math.max(Color.green(pixel), Color.blue(pixel)) > 100;
    }

    private static boolean showsRed(int[] pixels) {
        for (int pixel : pixels) {
            if (isRed(pixel)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void watchFaceEngineDrawsTheFaceAndAmbientModeChangesIt() {
        AnalogWatchFaceService service = Robolectric.setupService(AnalogWatchFaceService.class);
        CanvasWatchFaceService.Engine engine = (CanvasWatchFaceService.Engine) service.onCreateEngine();
        int[] interactive = frame(engine);
        int[] black = new int[interactive.length];
        java.util.Arrays.fill(black, Color.BLACK);
        // The frame must not be a blank face: more than a tenth of the pixels, over 10240 of
        // 102400, must differ from opaque black.
        assertTrue("blank frame", differing(interactive, black) > interactive.length / 10);

        engine.onAmbientModeChanged(true);
        // Entering ambient mode must change at least one pixel of the same engine's frame.
        assertNotEquals(0, differing(interactive, frame(engine)));
    }

    /** The digital hour in 24-hour time, or 12-hour with the option; the second hand turns on the dial's centre; N/A before any weather. */
    @Test
    public void faceDrawsTheHourTheSecondHandAndTheWeatherAsSet() {
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Sets a fixed offset so that local time reads hour 15. For example, if UTC is hour 9,
        // then (15 - 9 + 24) % 24 = 6, giving a zone of +6 h. The original zone is restored in the
        // finally block.
        TimeZone.setDefault(new SimpleTimeZone((15 - utcHour + 24) % 24 * 3600000, "at 15h"));
        try {
            // The empty Condition is the case in which the face must draw "N/A". The default face
            // draws no red (asserted in the config test), so with a pure-red second colour and no
            // glow, red pixels are taken to be the second hand.
            Prefs.getPrefs().edit().putString("Condition", "").putString("SECOND_COLOR", "#ffff0000")
                    .putBoolean("SECOND_GLOW", false).apply();
            CanvasWatchFaceService.Engine engine = (CanvasWatchFaceService.Engine) Robolectric.setupService(AnalogWatchFaceService.class).onCreateEngine();
            List<String> texts = new ArrayList<>();
            int[] pixels = frame(engine, texts);
            assertTrue(texts.toString(), texts.contains("15"));
            assertTrue(texts.toString(), texts.contains("N/A"));

            // the line through the red second hand's two ends passes through the centre
            int tip = -1, tail = -1;
            // The tip is the red pixel farthest from the centre (160, 160).
            for (int i = 0; i < pixels.length; i++) {
                if (isRed(pixels[i]) && (tip < 0 || Math.hypot(i % 320 - 160, i / 320 - 160) > Math.hypot(tip % 320 - 160, tip / 320 - 160))) {
                    tip = i;
                }
            }
            // The tail is the red pixel farthest from the tip, which is the hand's other end.
            for (int i = 0; i < pixels.length; i++) {
                if (isRed(pixels[i]) && (tail < 0 || Math.hypot(i % 320 - tip % 320, i / 320 - tip / 320) > Math.hypot(tail % 320 - tip % 320, tail / 320 - tip / 320))) {
                    tail = i;
                }
            }
            double dx = tail % 320 - tip % 320, dy = tail / 320 - tip / 320;
            // Computes the perpendicular distance from the centre to the line through tip and
            // tail, as a cross product over the segment's length. If only one red pixel exists, dx
            // and dy are 0, the result is NaN, and the assertion fails.
            double offCentre = Math.abs(dx * (160 - tip / 320) - dy * (160 - tip % 320)) / Math.hypot(dx, dy);
            assertTrue("second hand " + offCentre + " px off the centre", offCentre < 3);

            // The 12-hour option is switched on the already-created engine, so it must take effect
            // on the next frame. Hour 15 must then be drawn zero-padded as "03".
            Prefs.getPrefs().edit().putBoolean("DIGITAL_TWELVE", true).apply();
            texts.clear();
            frame(engine, texts);
            assertTrue(texts.toString(), texts.contains("03"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void analogConfigMessageIsStoredAndPutAsTheDataItem() {
        // This precondition holds only with default preferences, which setUp relies on.
        assertTrue(Prefs.getTicks());
        CanvasWatchFaceService.Engine engine = (CanvasWatchFaceService.Engine) Robolectric.setupService(AnalogWatchFaceService.class).onCreateEngine();
        assertFalse(showsRed(frame(engine)));
        DataMap config = new DataMap();
        config.putBoolean("TICKS", false);
        config.putString("HOUR_COLOR", "#ffff0000");
        AnalogWatchFaceListener listener = Robolectric.setupService(AnalogWatchFaceListener.class);
        // The message carries the DataMap as bytes on the Analog config path. The listener must
        // copy its keys into Prefs.
        listener.onMessageReceived(new MessageEvent("/watch_face_config/Analog", config.toByteArray(), "phone"));
        assertFalse(Prefs.getTicks());
        assertEquals("#ffff0000", Prefs.getHourColor());
        // The engine was created before the message arrived, so the new hour colour must reach a
        // face that is already running.
        assertTrue("the running face shows the new hour colour", showsRed(frame(engine)));

        // read back as WatchConfigActivity does when it connects
        GoogleApiClient client = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication())
                .addApi(Wearable.API).build();
        client.blockingConnect(1, java.util.concurrent.TimeUnit.SECONDS);
        Uri uri = new Uri.Builder().scheme("wear").path("/watch_face_config/Analog").authority(Screens.PEER).build();
        final DataMap[] item = new DataMap[1];
        Wearable.DataApi.getDataItem(client, uri).setResultCallback(new ResultCallback<DataApi.DataItemResult>() {
            @Override
            public void onResult(DataApi.DataItemResult result) {
                item[0] = new DataMapItem(result.getDataItem()).dataMap;
            }
        });
        // item[0] is filled by the result callback, and it is checked only after Screens.idle().
        Screens.idle();
        assertNotNull(item[0]);
        assertFalse(item[0].getBoolean("TICKS"));
        assertEquals("#ffff0000", item[0].getString("HOUR_COLOR"));
        // WIDGET_TOP was not in the message, yet the item holds "Weather". The stored item
        // therefore carries the full config, defaults included, and not only the keys sent.
        assertEquals("Weather", item[0].getString("WIDGET_TOP"));
    }

    @Test
    public void permMessageStartsPermissionActivityThatFinishesWhenGranted() {
        AnalogWatchFaceListener listener = Robolectric.setupService(AnalogWatchFaceListener.class);
        // The Perm message needs no payload, so null data must be accepted.
        listener.onMessageReceived(new MessageEvent("/watch_face_config/Perm", null, "phone"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", started);
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());

        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.BODY_SENSORS, asked[0]);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        // A denial leaves the activity open. The permission is granted in the shadow before the
        // GRANTED result is delivered, as a real grant would be, and only then must the activity
        // finish.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(activity.isFinishing());
        shadowOf(activity).grantPermissions(Manifest.permission.BODY_SENSORS);
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
    }
}
