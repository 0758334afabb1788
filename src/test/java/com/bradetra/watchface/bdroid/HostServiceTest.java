/*
 * Tests HostService's handling of the watch's messages under Robolectric, with RestClient pointed
 * at a local MockWebServer. A Weather request reads the last known location, queries the server,
 * stores the answer in Prefs and sends it to the asking node as a WeatherInfo DataMap, which the
 * main screen's preview and watch settings then show; without a location it waits for an update,
 * and on an error or without location permission nothing is stored or sent. Battery and Perm
 * messages are checked the same way. Replies come back through the main looper, so helpers such as
 * awaitSent keep idling it while waiting.
 */
package com.bradetra.watchface.bdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.bradetra.watchface.bdroid.theme.Prefs;
import com.bradetra.watchface.bdroid.weather.RestClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HostServiceTest {
    private static final String WEATHER = "/watch_face_config/Weather";

    /**
     * Robolectric's application, whose location manager and permissions each test sets.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private MockWebServer server;
    private HostService service;

    /**
     * The server is started before its URL is read, and baseUrl is set before the service is made;
     * RestClient builds a new client whenever baseUrl differs from the one it last used.
     */
    @Before
    public void setUp() throws Exception {
        Screens.reset();
        server = new MockWebServer();
        server.start();
        RestClient.baseUrl = server.url("/").toString();
        // Fine location is granted by default; one test denies it again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        service = Robolectric.setupService(HostService.class);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the server after each test so the next one starts a fresh one with its own URL.
        server.shutdown();
    }

    /**
     * A successful answer with cod 200, a Fahrenheit temperature of 71.6, sunrise and sunset in
     * seconds and one condition whose id the caller picks.
     */
    private static String answer(int conditionId) {
        return "{\"cod\":200,\"name\":\"Berlin\",\"main\":{\"temp\":71.6},"
                + "\"sys\":{\"sunrise\":1600000000,\"sunset\":1600040000},"
                + "\"weather\":[{\"id\":" + conditionId + ",\"main\":\"x\",\"description\":\"x\"}]}";
    }

    private static Location location(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Waits until the service has sent the given number of messages, running the main looper. */
    private static void awaitSent(int count) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 seconds, idling the main looper each time because
        // RestClient delivers answers there.
        for (int i = 0; i < 200 && MessageApi.sent.size() < count; i++) {
            Screens.idle();
            Thread.sleep(25);
        }
        Screens.idle();
        // Fails on too many messages as well as too few.
        assertEquals(count, MessageApi.sent.size());
    }

    /** Sends the watch's weather request and returns the query the weather service got. */
    private RecordedRequest requestWeather(int conditionId) throws Exception {
        // The answer is queued before the message so the server can reply at once; sent is taken
        // beforehand so the wait is for exactly one more message.
        server.enqueue(new MockResponse().setBody(answer(conditionId)));
        int sent = MessageApi.sent.size();
        service.onMessageReceived(new MessageEvent(WEATHER, null, Screens.PEER));
        // takeRequest blocks up to 10 seconds and returns null if no request came, which the next
        // line reports.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("no weather request", request);
        awaitSent(sent + 1);
        return request;
    }

    @Test
    public void weatherIsFetchedStoredSentToTheWatchAndShown() throws Exception {
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(52.52, 13.405));
        RecordedRequest request = requestWeather(800);
        // The location's coordinates go into the query as decimal strings, with imperial units.
        assertEquals("52.52", request.getRequestUrl().queryParameter("lat"));
        assertEquals("13.405", request.getRequestUrl().queryParameter("lon"));
        assertEquals("imperial", request.getRequestUrl().queryParameter("units"));

        // 71.6 is stored as the whole number 71; condition 800 becomes "clear".
        assertEquals(71, Prefs.getPrefs().getInt("TEMPERATURE", 0));
        assertEquals("clear", Prefs.getCondition());
        assertEquals(1600000000L, Prefs.getPrefs().getLong("Sunrise", 0));
        assertEquals(1600040000L, Prefs.getPrefs().getLong("Sunset", 0));
        assertEquals("Berlin", Prefs.getWeatherLocation());
        String last = Prefs.getWeatherLast();
        // The last-update text must have been set from its "Unknown" state; it is kept to compare
        // with the settings screen below.
        assertNotEquals("Unknown", last);

        MessageApi.SentMessage message = MessageApi.sent.get(0);
        assertEquals(Screens.PEER, message.node);
        assertEquals("/watch_face_config/WeatherInfo", message.path);
        // The message body is a serialized DataMap holding the same values as Prefs.
        DataMap info = DataMap.fromByteArray(message.data);
        assertEquals(71, info.getInt("TEMPERATURE"));
        assertEquals("clear", info.getString("Condition"));
        assertEquals(1600000000L, info.getLong("Sunrise"));
        assertEquals(1600040000L, info.getLong("Sunset"));

        // the preview's weather widget shows the temperature, the watch settings the place and time
        CompanionActivity activity = Screens.main();
        // The canvas subclass records each string drawn, so the preview's widget text can be
        // checked without reading pixels.
        final List<String> texts = new ArrayList<>();
        activity.canvasClock.draw(new Canvas(Bitmap.createBitmap(activity.canvasClock.getWidth(),
                activity.canvasClock.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        assertTrue(texts.toString(), texts.contains("71"));
        View root = activity.getWindow().getDecorView();
        // Opens the drawer and the watch settings page, which must show the stored place and the
        // same last-update text.
        Screens.tap(root, "Open navigation drawer");
        Screens.tap(root, "Watch settings");
        assertEquals("Berlin", ((TextView) root.findViewById(R.id.txt_weather_location)).getText().toString());
        assertEquals(last, ((TextView) root.findViewById(R.id.txt_weather_last_update)).getText().toString());
    }

    @Test
    public void withoutAKnownLocationTheWeatherWaitsForALocationUpdate() throws Exception {
        // No last known location is set, so the message alone must not reach the server.
        server.enqueue(new MockResponse().setBody(answer(500)));
        service.onMessageReceived(new MessageEvent(WEATHER, null, Screens.PEER));
        Screens.idle();
        assertEquals(0, server.getRequestCount());

        // The location update starts the pending request with that update's coordinates; condition
        // 500 becomes "rain".
        shadowOf(locations).simulateLocation(location(48.1, 11.6));
        Screens.idle();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("no weather request after the location update", request);
        assertEquals("48.1", request.getRequestUrl().queryParameter("lat"));
        assertEquals("11.6", request.getRequestUrl().queryParameter("lon"));
        awaitSent(1);
        assertEquals("rain", Prefs.getCondition());
        assertEquals("/watch_face_config/WeatherInfo", MessageApi.sent.get(0).path);
    }

    @Test
    public void conditionCodesMapToTheWatchConditions() throws Exception {
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(52.52, 13.405));
        // One sample code per expected condition, paired by index; 900 is meant to give "unknown".
        int[] ids = {211, 301, 502, 601, 741, 800, 803, 900};
        String[] conditions = {"thunder", "drizzle", "rain", "snow", "haze", "clear", "cloudy", "unknown"};
        for (int i = 0; i < ids.length; i++) {
            requestWeather(ids[i]);
            // Each requestWeather waits for exactly one more message, so message i belongs to code
            // i.
            DataMap info = DataMap.fromByteArray(MessageApi.sent.get(i).data);
            assertEquals("id " + ids[i], conditions[i], info.getString("Condition"));
        }
    }

    @Test
    public void serverErrorOrNoLocationPermissionStoresAndSendsNothing() throws Exception {
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(52.52, 13.405));
        // an HTTP error, and a successful answer whose status code is not 200
        for (MockResponse answer : new MockResponse[]{new MockResponse().setResponseCode(500).setBody("{\"cod\":500}"),
                new MockResponse().setBody("{\"cod\":\"404\",\"message\":\"city not found\"}")}) {
            server.enqueue(answer);
            service.onMessageReceived(new MessageEvent(WEATHER, null, Screens.PEER));
            assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
            // About 500 ms of sleeping and idling gives any callback time to run before checking
            // that it did nothing.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(25);
                Screens.idle();
            }
            assertFalse(Prefs.getPrefs().contains("TEMPERATURE"));
            assertFalse(Prefs.getPrefs().contains("WEATHER_LOCATION"));
            assertTrue(MessageApi.sent.isEmpty());
        }

        // Without fine location permission the service must not query the server at all, checked
        // over 300 ms.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        service.onMessageReceived(new MessageEvent(WEATHER, null, Screens.PEER));
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void batteryLevelIsSentToTheWatch() throws Exception {
        // A sticky battery broadcast with level 45 of scale 50 is sent as 45 * 100 / 50 = 90.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
        service.onMessageReceived(new MessageEvent("/watch_face_config/Battery", null, Screens.PEER));
        awaitSent(1);
        MessageApi.SentMessage message = MessageApi.sent.get(0);
        assertEquals(Screens.PEER, message.node);
        assertEquals("/watch_face_config/Battery", message.path);
        assertEquals(90, DataMap.fromByteArray(message.data).getInt("BATTERYLEVEL"));
    }

    @Test
    public void watchSensorPermissionIsStored() {
        DataMap perm = new DataMap();
        perm.putBoolean("WATCH_SENSOR_PERM", true);
        // The Perm message's DataMap body is stored in Prefs at once, with no looper idling
        // needed.
        service.onMessageReceived(new MessageEvent("/watch_face_config/Perm", perm.toByteArray(), Screens.PEER));
        assertTrue(Prefs.getPrefs().getBoolean("WATCH_SENSOR_PERM", false));
    }
}
