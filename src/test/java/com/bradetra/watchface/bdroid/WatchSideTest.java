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
import android.graphics.Rect;
import android.net.Uri;
import android.support.wearable.watchface.g;

import com.bradetra.watchface.bdroid.theme.Prefs;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.d;
import com.google.android.gms.wearable.j;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WatchSideTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    private static int[] frame(g engine) {
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        engine.onDraw(new Canvas(bitmap), new Rect(0, 0, 320, 320));
        int[] pixels = new int[320 * 320];
        bitmap.getPixels(pixels, 0, 320, 0, 0, 320, 320);
        return pixels;
    }

    private static int differing(int[] a, int[] b) {
        int n = 0;
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                n++;
            }
        }
        return n;
    }

    private static boolean showsRed(int[] pixels) {
        for (int pixel : pixels) {
            if (Color.red(pixel) - Math.max(Color.green(pixel), Color.blue(pixel)) > 100) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void watchFaceEngineDrawsTheFaceAndAmbientModeChangesIt() {
        AnalogWatchFaceService service = Robolectric.setupService(AnalogWatchFaceService.class);
        g engine = (g) service.onCreateEngine();
        int[] interactive = frame(engine);
        int[] black = new int[interactive.length];
        java.util.Arrays.fill(black, Color.BLACK);
        assertTrue("blank frame", differing(interactive, black) > interactive.length / 10);

        engine.onAmbientModeChanged(true);
        assertNotEquals(0, differing(interactive, frame(engine)));
    }

    @Test
    public void analogConfigMessageIsStoredAndPutAsTheDataItem() {
        assertTrue(Prefs.getTicks());
        g engine = (g) Robolectric.setupService(AnalogWatchFaceService.class).onCreateEngine();
        assertFalse(showsRed(frame(engine)));
        DataMap config = new DataMap();
        config.putBoolean("TICKS", false);
        config.putString("HOUR_COLOR", "#ffff0000");
        AnalogWatchFaceListener listener = Robolectric.setupService(AnalogWatchFaceListener.class);
        listener.onMessageReceived(new MessageEvent("/watch_face_config/Analog", config.toByteArray(), "phone"));
        assertFalse(Prefs.getTicks());
        assertEquals("#ffff0000", Prefs.getHourColor());
        assertTrue("the running face shows the new hour colour", showsRed(frame(engine)));

        // read back as WatchConfigActivity does when it connects
        GoogleApiClient client = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication())
                .addApi(Wearable.API).build();
        client.blockingConnect(1, java.util.concurrent.TimeUnit.SECONDS);
        Uri uri = new Uri.Builder().scheme("wear").path("/watch_face_config/Analog").authority(Screens.PEER).build();
        final DataMap[] item = new DataMap[1];
        Wearable.DataApi.a(client, uri).setResultCallback(new ResultCallback<d>() {
            @Override
            public void onResult(d result) {
                item[0] = new j(result.a()).a;
            }
        });
        Screens.idle();
        assertNotNull(item[0]);
        assertFalse(item[0].getBoolean("TICKS"));
        assertEquals("#ffff0000", item[0].getString("HOUR_COLOR"));
        assertEquals("Weather", item[0].getString("WIDGET_TOP"));
    }

    @Test
    public void permMessageStartsPermissionActivityThatFinishesWhenGranted() {
        AnalogWatchFaceListener listener = Robolectric.setupService(AnalogWatchFaceListener.class);
        listener.onMessageReceived(new MessageEvent("/watch_face_config/Perm", null, "phone"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", started);
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());

        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.BODY_SENSORS, asked[0]);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(activity.isFinishing());
        shadowOf(activity).grantPermissions(Manifest.permission.BODY_SENSORS);
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
    }
}
