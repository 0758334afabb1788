/*
 * Robolectric tests of the companion side's sync with the watch. The "Send to watch" menu must
 * send every setting as one message to Screens.PEER, which is checked through the MessageApi.sent
 * list. A config data item already on the watch must be read back into Prefs and the preview clock
 * when CompanionActivity opens. Fit step and heart-rate values put into HistoryApi must appear in
 * the preview widgets, but only after the sensor permission is granted. Screens drives the
 * activities and runs pending work.
 */
package com.bradetra.watchface.bdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.bradetra.watchface.bdroid.theme.Prefs;
import com.google.android.gms.fitness.HistoryApi;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WatchSyncTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void sendMenuSendsEverySettingToThePeer() throws Exception {
        View root = Screens.main().getWindow().getDecorView();
        // The menu entry is absent with default preferences.
        assertNull(Screens.text(root, "Send to watch"));

        Prefs.getPrefs().edit().putBoolean("SEND_WATCH", false).putString("HOUR_COLOR", "#ff123456").apply();
        // After SEND_WATCH is set to false, the main screen is opened again so that the menu entry
        // shows.
        root = Screens.main().getWindow().getDecorView();
        assertEquals(0, MessageApi.sent.size());
        Screens.tap(root, "Send to watch");

        assertEquals(1, MessageApi.sent.size());
        MessageApi.SentMessage message = MessageApi.sent.get(0);
        assertEquals(Screens.PEER, message.node);
        assertEquals("/watch_face_config/Analog", message.path);
        DataMap config = DataMap.fromByteArray(message.data);
        Set<String> keys = new HashSet<>(Prefs.defaultBooleans().keySet());
        keys.addAll(Prefs.defaultStrings().keySet());
        // The message holds exactly the union of the default boolean and string keys: none missing
        // and none extra.
        assertEquals(keys, config.keySet());
        assertEquals("#ff123456", config.getString("HOUR_COLOR"));
        // SEND_WATCH itself is sent with its stored value, and untouched keys such as HOUR_GLOW
        // keep their default (true).
        assertFalse(config.getBoolean("SEND_WATCH"));
        assertTrue(config.getBoolean("HOUR_GLOW"));
    }

    @Test
    public void configStoredOnTheWatchIsReadBackOnConnect() throws Exception {
        // Builds a complete config from the defaults and then overrides three keys. Only the
        // overrides can show that the stored item, not the defaults, was read.
        PutDataMapRequest request = PutDataMapRequest.create("/watch_face_config/Analog");
        for (Map.Entry<String, Boolean> e : Prefs.defaultBooleans().entrySet()) {
            request.getDataMap().putBoolean(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : Prefs.defaultStrings().entrySet()) {
            request.getDataMap().putString(e.getKey(), e.getValue());
        }
        request.getDataMap().putBoolean("HOUR_GLOW", false);
        request.getDataMap().putString("WIDGET_LEFT", "Steps");
        request.getDataMap().putString("SECOND_COLOR", "#ff06e5b3");
        // The item is written before the main screen starts, so it must be read during connection.
        Wearable.DataApi.putDataItem(null, request.asPutDataRequest());

        CompanionActivity activity = Screens.main();
        assertFalse(Prefs.getHourGlow());
        assertEquals("Steps", Prefs.getWidgetLeft());
        assertEquals("#ff06e5b3", Prefs.getSecondColor());
        // WIDGET_TOP was not overridden, so it reads back as its default "Weather".
        assertEquals("Weather", Prefs.getWidgetTop());
        // The preview clock takes the read values too, not only Prefs.
        assertFalse(activity.canvasClock.hourGlow);
        assertEquals("Steps", activity.canvasClock.leftItem);
    }

    @Test
    public void fitStepsAndHeartRateShowInThePreviewWidgets() throws Exception {
        // Puts 1234 steps and a heart rate of 72.0 into the Fit history before the screen opens.
        HistoryApi.put(DataType.TYPE_STEP_COUNT_DELTA, new DataPoint(DataType.TYPE_STEP_COUNT_DELTA, new Value(1234)));
        HistoryApi.put(DataType.AGGREGATE_HEART_RATE_SUMMARY, new DataPoint(DataType.AGGREGATE_HEART_RATE_SUMMARY, new Value(72f)));
        Prefs.getPrefs().edit().putString("WIDGET_LEFT", "Steps").putString("WIDGET_TOP", "Heart").apply();

        // location already granted: the main screen asks for the sensor permission, and reads Fit once granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CompanionActivity activity = Screens.main();
        // Steps stay 0 until the sensor permission is granted.
        assertEquals(0, WatchConfigActivity.steps);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.BODY_SENSORS, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BODY_SENSORS);
        // The result is delivered with request code 3, the code this screen uses;
        // PermissionActivity uses 1.
        activity.onRequestPermissionsResult(3, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        Screens.idle();
        assertEquals(1234, WatchConfigActivity.steps);
        // The float rate 72.0 is kept as the int 72.
        assertEquals(72, WatchConfigActivity.heartRate);
        List<String> shown = textsDrawn(activity.canvasClock);
        assertTrue(shown.toString(), shown.contains("1234"));
        assertTrue(shown.toString(), shown.contains("72"));
    }

    /** The texts the preview draws. */
    private static List<String> textsDrawn(View clock) {
        final List<String> texts = new ArrayList<>();
        // The bitmap takes the view's laid-out size. A view with zero width or height would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        return texts;
    }
}
