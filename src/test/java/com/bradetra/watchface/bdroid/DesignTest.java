/*
 * Exercises the design pages of the main screen under Robolectric: each change must be stored in
 * Prefs, redrawn on the preview clock and sent as one message to Screens.PEER, and must not be
 * sent when SEND_WATCH is off. The tests count MessageApi.sent to prove exactly one message per
 * change. select, press and swipeLeft make a spinner choice, a finger tap and a page swipe, each
 * followed by running the main looper so posted callbacks take effect before the asserts.
 */
package com.bradetra.watchface.bdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.bradetra.watchface.bdroid.theme.Prefs;
import com.google.android.gms.wearable.MessageApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DesignTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void analogSwitchStoresRedrawsAndSendsOnlyWhenSendToWatchIsOn() throws Exception {
        CompanionActivity activity = Screens.main();
        View hourGlow = activity.findViewById(R.id.hour_glow_enable);
        // Hour glow starts on, so the first press turns it off.
        assertTrue(activity.canvasClock.hourGlow);

        press(hourGlow);
        assertFalse(Prefs.getHourGlow());
        assertFalse(activity.canvasClock.hourGlow);
        // One message, addressed to the peer from the launch intent, on the analog config path.
        assertEquals(1, MessageApi.sent.size());
        assertEquals(Screens.PEER, MessageApi.sent.get(0).node);
        assertEquals("/watch_face_config/Analog", MessageApi.sent.get(0).path);

        // With sending off, the second press still stores and redraws but the message count stays
        // 1.
        Prefs.getPrefs().edit().putBoolean("SEND_WATCH", false).apply();
        press(hourGlow);
        assertTrue(Prefs.getHourGlow());
        assertTrue(activity.canvasClock.hourGlow);
        assertEquals(1, MessageApi.sent.size());
    }

    @Test
    public void colorPresetAndDayNightSetThePalette() throws Exception {
        CompanionActivity activity = Screens.main();
        // Two swipes move the pager from page 0 to page 2, where the palette controls are.
        swipeLeft(activity.mViewPager);
        swipeLeft(activity.mViewPager);
        assertEquals(2, activity.mViewPager.getCurrentItem());

        // Position 2 of the preset spinner is "Green", which sets both the second and the tick
        // colour to #ff06e5b3.
        select(activity, R.id.color_presets, 2);
        assertEquals("Green", Prefs.getPreset());
        assertEquals("#ff06e5b3", Prefs.getSecondColor());
        assertEquals("#ff06e5b3", Prefs.getTickColor());
        assertEquals(1, MessageApi.sent.size());

        // Position 0 is day, 1 is night; each choice replaces the palette and sends one message,
        // so the count goes 2, then 3.
        select(activity, R.id.dial_daynight, 0);
        assertTrue(Prefs.getDay());
        assertEquals("#ff00a4fc", Prefs.getSecondColor());
        assertEquals("#ff76858f", Prefs.getHourColor());
        assertEquals(2, MessageApi.sent.size());

        select(activity, R.id.dial_daynight, 1);
        assertFalse(Prefs.getDay());
        assertEquals("#ff4285f4", Prefs.getSecondColor());
        assertEquals("#ff00a4fc", Prefs.getHourColor());
        assertEquals("#ff0fc4ff", Prefs.getWidgetIconColor());

        // Turning the defaults switch off sends the fourth message; a later day choice then keeps
        // the night hour colour #ff00a4fc instead of loading the day one, yet still sends.
        press(activity.findViewById(R.id.color_defaults));
        assertFalse(Prefs.getDaynightDefaults());
        assertEquals(4, MessageApi.sent.size());
        select(activity, R.id.dial_daynight, 0);
        assertTrue(Prefs.getDay());
        assertEquals("#ff00a4fc", Prefs.getHourColor());
        assertEquals(5, MessageApi.sent.size());
    }

    @Test
    public void logoTextDialogStoresAndSendsTheText() throws Exception {
        CompanionActivity activity = Screens.main();
        // Jumps straight to page 3 without a swipe; idle lets the page lay out before its views
        // are clicked.
        activity.mViewPager.setCurrentItem(3);
        Screens.idle();

        activity.findViewById(R.id.logo_text).performClick();
        Screens.idle();
        com.afollestad.materialdialogs.MaterialDialog dialog =
                (com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog();
        // The text is typed into the dialog's input field and confirmed with OK; it must reach
        // Prefs, the shown label and one message.
        dialog.getInputEditText().setText("bDroid");
        Screens.tap(dialog.getWindow().getDecorView(), "OK");
        assertEquals("bDroid", Prefs.getDialLogoText());
        assertNotNull(Screens.text(activity.findViewById(R.id.logo_text), "bDroid"));
        assertEquals(1, MessageApi.sent.size());
    }

    @Test
    public void heartWidgetWithoutWatchPermissionAsksTheWatch() throws Exception {
        CompanionActivity activity = Screens.main();
        activity.mViewPager.setCurrentItem(4);
        Screens.idle();

        // Position 2 is "Heart"; with no watch sensor permission stored, a dialog explains the
        // sensor, and OK sends a Perm message to the peer.
        select(activity, R.id.widget_left, 2);
        assertEquals("Heart", Prefs.getWidgetLeft());
        assertEquals("Heart", activity.canvasClock.leftItem);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Screens.text(dialog, "Heart rate sensor"));
        Screens.tap(dialog, "OK");
        MessageApi.SentMessage perm = MessageApi.sent.get(MessageApi.sent.size() - 1);
        assertEquals("/watch_face_config/Perm", perm.path);
        assertEquals(Screens.PEER, perm.node);

        // With the permission stored, choosing Heart on the top spinner sets the preview's
        // rightItem and shows no new dialog: the shown count stays at 1.
        Prefs.getPrefs().edit().putBoolean("WATCH_SENSOR_PERM", true).apply();
        select(activity, R.id.widget_top, 2);
        assertEquals("Heart", activity.canvasClock.rightItem);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    private static void select(CompanionActivity activity, int spinnerId, int position) {
        Spinner spinner = (Spinner) activity.findViewById(spinnerId);
        spinner.setSelection(position);
        // Spinner selection is reported through a posted callback, so 100 ms of clock time lets it
        // run.
        Screens.wait(100);
    }

    /** A finger tap: down and up on the view, so it is pressed while its click runs. */
    static void press(View v) {
        // Down and up at the view's centre, 50 ms apart.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idle();
    }

    private static void swipeLeft(View v) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        // Starts at 90% of the width and moves four times by 20% every 20 ms, lifting at 10% after
        // 100 ms: a 1000 px pager goes 900, 700, 500, 300, 100.
        float from = v.getWidth() * 0.9f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, from - i * v.getWidth() * 0.2f, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, from - v.getWidth() * 0.8f, y, 0));
        Screens.idle();
    }
}
