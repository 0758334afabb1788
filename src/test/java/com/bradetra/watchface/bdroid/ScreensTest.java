/*
 * Robolectric tests of the screens opened from the drawer: Watch settings, Social and Settings.
 * open() starts the main activity and moves to the named screen. The helpers press views with real
 * touch events, click settings rows through their ListView, and count the config messages sent to
 * the watch's node on the Analog config path. The watch-settings test ties each spinner and switch
 * to its preference key. It checks that a change sends one config only while "send to watch" is
 * on. The Social test checks the mail and link intents. The Settings tests check the permission
 * switches, the Fit status, sharing and the licences dialog.
 */
package com.bradetra.watchface.bdroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.bradetra.watchface.bdroid.theme.Prefs;
import com.google.android.gms.wearable.MessageApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    private static CompanionActivity open(String screen) throws Exception {
        CompanionActivity activity = Screens.main();
        View root = activity.getWindow().getDecorView();
        Screens.tap(root, "Open navigation drawer");
        Screens.tap(root, screen);
        // The one-second wait lets the drawer close and the fragment appear before the caller
        // reads the screen.
        Screens.wait(1000);
        return activity;
    }

    /** A finger's tap (down and up), so that the view is pressed while it is clicked. */
    private static void press(View v) {
        // The view gets a DOWN then an UP at its centre, so it goes through its own touch
        // handling. On UP the view posts its click, and the 100 ms wait runs that click.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        }
        Screens.wait(100);
    }

    /** Taps the row of the settings list that shows the text. */
    private static void tapRow(View root, String text) {
        View row = Screens.text(root, text);
        // The loop climbs from the label to the direct child of the ListView, the row that
        // performItemClick expects. If the text is not shown inside a ListView, the walk ends in
        // an exception.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        // The position comes from getPositionForView, and the id from the list at that position.
        // The click then carries the same values a real tap on that row would.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Screens.idle();
    }

    private static int sent() {
        int n = 0;
        for (MessageApi.SentMessage m : MessageApi.sent) {
            // Only messages to the node id from the launcher intent on the Analog config path are
            // counted; any other send is ignored.
            n += Screens.PEER.equals(m.node) && "/watch_face_config/Analog".equals(m.path) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void watchSettingsStoreEachChoiceAndSendWhileSendToWatchIsOn() throws Exception {
        // The weather values are stored before the screen opens so that it shows them.
        Prefs.getPrefs().edit().putString("WEATHER_LAST", "Mon 12:30").putString("WEATHER_LOCATION", "Lisbon").apply();
        Activity activity = open("Watch settings");
        View root = activity.getWindow().getDecorView();
        assertNotNull(Screens.text(root, "Mon 12:30"));
        assertNotNull(Screens.text(root, "Lisbon"));

        // The spinners are matched to spinnerKeys by index, and the switches to switchKeys. The
        // order matters: the send switch is last, at index 6, and turns sending off.
        int[] spinners = {R.id.spin_system_ambient_display, R.id.spin_system_ambient_mode,
                R.id.spin_system_status_bar_position, R.id.spin_system_hotword_position, R.id.weather_interval,
                R.id.weather_metric, R.id.weather_gps};
        String[] spinnerKeys = {"KEY_AMBIENT_CLOCK", "KEY_AMBIENT_MODE", "STATUS_POS", "GOOGLE_POS",
                "WEATHER_INTERVAL", "WEATHER_METRIC", "WEATHER_GPS"};
        int[] switches = {R.id.sw_system_peek_cards_translucent, R.id.sw_system_peek_cards_short,
                R.id.sw_system_peek_cards_on_ambient, R.id.sw_system_peek_cards_always_background,
                R.id.sw_system_peek_cards_transition, R.id.sw_system_status_bar_show_unread, R.id.sw_system_comm_send};
        String[] switchKeys = {"PEEK_TRANS", "PEEK_MODE", "PEEK_AMBIENT", "PEEK_BACK", "PEEK_AMBIENT_TRANSITION",
                "UNREAD", "SEND_WATCH"};

        for (int i = 0; i < spinners.length; i++) {
            // Every spinner change stores its item and sends exactly one config.
            assertEquals(spinnerKeys[i], 1, select(activity, spinners[i], spinnerKeys[i]));
        }
        for (int i = 0; i < switches.length; i++) {
            // Switches 0 to 5 each send one config. The seventh turns "send to watch" off and
            // sends nothing itself.
            assertEquals(switchKeys[i], i < 6 ? 1 : 0, toggle(activity, switches[i], switchKeys[i]));
        }
        // "send to watch" is off now: changes are stored but not sent, until it is on again
        assertFalse(Prefs.getSendWatch());
        // With sending off, the change to the weather interval is stored but sends nothing.
        assertEquals(0, select(activity, spinners[4], spinnerKeys[4]));
        assertEquals(0, toggle(activity, switches[0], switchKeys[0]));
        // Turning sending back on sends one config.
        assertEquals(1, toggle(activity, switches[6], switchKeys[6]));
        assertTrue(Prefs.getSendWatch());
    }

    /** Picks the spinner's next item; checks it is stored and returns the number of configs sent. */
    private static int select(Activity activity, int id, String key) {
        Spinner spinner = activity.findViewById(id);
        int before = sent();
        // Picks the next item and wraps at the end: with 3 items at position 2, (2 + 1) % 3 = 0.
        // The check expects the stored string to be the item itself.
        int position = (spinner.getSelectedItemPosition() + 1) % spinner.getCount();
        spinner.setSelection(position);
        Screens.wait(100);
        assertEquals(key, spinner.getItemAtPosition(position), Prefs.getPrefs().getString(key, null));
        return sent() - before;
    }

    /** Taps the switch; checks its new state is stored and returns the number of configs sent. */
    private static int toggle(Activity activity, int id, String key) {
        CompoundButton sw = activity.findViewById(id);
        boolean checked = sw.isChecked();
        int before = sent();
        press(sw);
        // The default passed to getBoolean is the old state, so a key that was never stored fails
        // the check.
        assertEquals(key, !checked, Prefs.getPrefs().getBoolean(key, checked));
        return sent() - before;
    }

    @Test
    public void socialSendsTheMessageByMailAndOpensEachLink() throws Exception {
        Activity activity = open("Social");
        View root = activity.getWindow().getDecorView();
        ((EditText) activity.findViewById(R.id.editText)).setText("Love the face");

        Screens.tap(root, "Send e-mail");
        // The mail is wrapped in a chooser, so its recipient and text are read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@bradetra.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Love the face", mail.getStringExtra(Intent.EXTRA_TEXT));

        String[][] links = {{"Website", "https://www.bradetra.com"}, {"Blog", "https://blog.bradetra.com"},
                {"Google+", "https://plus.google.com/+Bradetra"}, {"Twitter", "https://twitter.com/bradetra"}};
        // Each link label must start a single VIEW intent whose data is that link.
        for (String[] link : links) {
            Screens.tap(root, link[0]);
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link[1], view.getDataString());
        }
    }

    @Test
    public void settingsPermissionSwitchesRequestAndFollowTheAnswer() throws Exception {
        Activity activity = open("Settings");
        View root = activity.getWindow().getDecorView();
        // Each row gives a switch label, its permission and the message expected after the answer.
        // The answer is "grant" when the message says "granted", so Location is denied.
        String[][] switches = {{"Storage", Manifest.permission.WRITE_EXTERNAL_STORAGE, "Storage permission granted"},
                {"Location", Manifest.permission.ACCESS_FINE_LOCATION, "Location permission denied: no local weather"},
                {"Body sensors", Manifest.permission.BODY_SENSORS, "Body sensor permission granted"}};
        ListView list = activity.findViewById(android.R.id.list);
        for (String[] sw : switches) {
            tapRow(root, sw[0]);
            // The request is recorded as an activity started for a result, carrying the permission
            // names. The check makes sure only that switch's permission is asked for.
            Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertArrayEquals(new String[]{sw[1]},
                    request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));

            // the user answers; Android hands the answer to the fragment that asked
            boolean grant = sw[2].contains("granted");
            if (grant) {
                // The permission is granted on the application before the result is delivered, so
                // a later permission check agrees with the answer.
                shadowOf(activity.getApplication()).grantPermissions(sw[1]);
            }
            // The result is delivered to the same recorded request, which routes it back to the
            // fragment that asked.
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{sw[1]})
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{
                            grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
            Screens.idle();
            assertNotNull(Screens.text(root, sw[2]));
            View row = Screens.text(list, sw[0]);
            // The loop climbs to the list's direct child so that the switch read is the one in
            // this row. It must be checked exactly when the permission was granted.
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            assertEquals(sw[0], grant, ((CompoundButton) row.findViewById(android.R.id.switch_widget)).isChecked());
        }
    }

    @Test
    @Config(qualifiers = "h1600dp") // a tall screen shows the whole settings list
    public void settingsShowFitStatusVersionShareAndLicences() throws Exception {
        Activity activity = open("Settings");
        View root = activity.getWindow().getDecorView();
        assertNotNull(Screens.text(root, "1.0"));
        // Without the body sensors permission, tapping connect shows that Fit is not connected.
        tapRow(root, "Tap to connect");
        assertNotNull(Screens.text(root, "Google Fit is not connected"));

        tapRow(root, "Share");
        // The share intent sits inside a chooser, and its text must end with the app's store page.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.bradetra.watchface.bdroid"));

        tapRow(root, "Open source licences");
        // The licences dialog loads the bundled asset into its WebView, and the asset must not be
        // empty.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        assertEquals("file:///android_asset/licences.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(activity.getAssets().open("licences.html").available() > 0);

        // with the sensor permission the main screen connects Fit, and Settings says so
        Screens.reset();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BODY_SENSORS);
        activity = open("Settings");
        assertNotNull(Screens.text(activity.getWindow().getDecorView(), "Connected"));
    }
}
