/*
 * Drives the colour bottom sheet of the main screen under Robolectric. open taps a swatch and
 * waits until the sheet is expanded; each test then picks a colour on the Picker, Presets or Hex
 * tab. A wheel touch writes the colour to Prefs at once as a preview but sends nothing; Apply or a
 * preset click stores it, puts it first among the recent colours, sends one config message and
 * collapses the sheet, while Back restores the old colour. touchWheel and showsGreen turn a hue
 * into touch coordinates and check the drawn preview.
 */
package com.bradetra.watchface.bdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bradetra.watchface.bdroid.theme.Prefs;
import com.google.android.gms.wearable.MessageApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorChooserTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void pickerPreviewsLiveAndApplyStoresPushesSendsAndCollapses() throws Exception {
        CompanionActivity activity = open(Screens.main(), R.id.hour_color);
        // The three tabs are found by their shown text inside the tab layout.
        assertNotNull(Screens.text(activity.mTabLayout, "Picker"));
        assertNotNull(Screens.text(activity.mTabLayout, "Presets"));
        assertNotNull(Screens.text(activity.mTabLayout, "Hex"));

        touchWheel(activity, 120);
        // Hue 120 is pure green, stored as #ff00ff00 for the preview, while no message has been
        // sent yet.
        assertEquals("#ff00ff00", Prefs.getHourColor());
        assertEquals(0, MessageApi.sent.size());

        Screens.tap(activity.mBottomSheet, "Apply");
        assertEquals("#ff00ff00", Prefs.getHourColor());
        // The applied colour becomes recent colour 0 and the former first entry, #ff4285f4, moves
        // to index 1.
        assertEquals("#ff00ff00", Prefs.getColorByIndex(0));
        assertEquals("#ff4285f4", Prefs.getColorByIndex(1));
        assertEquals("/watch_face_config/Analog", MessageApi.sent.get(0).path);
        assertCollapsed(activity);
        // Checks the drawn preview, not just Prefs, so the new colour has reached the clock view.
        assertTrue("the hour hand shows its colour", showsGreen(activity.canvasClock));
    }

    @Test
    public void backWithoutApplyRestoresTheOldColour() throws Exception {
        CompanionActivity activity = open(Screens.main(), R.id.second_color);
        // Hue 0 is pure red.
        touchWheel(activity, 0);
        assertEquals("#ffff0000", Prefs.getSecondColor());

        // A full back key press, down then up, closes the sheet without Apply.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screens.idle();
        // The second hand returns to its old #ff00a4fc and the recent colours keep #ff4285f4
        // first, so nothing was recorded.
        assertEquals("#ff00a4fc", Prefs.getSecondColor());
        assertEquals("#ff4285f4", Prefs.getColorByIndex(0));
        assertCollapsed(activity);
    }

    @Test
    public void presetsApplyARecentOrAPaletteColour() throws Exception {
        CompanionActivity activity = open(Screens.main(), R.id.minute_color);
        Screens.tap(activity.mTabLayout, "Presets");
        // A click on a preset button applies at once, with no Apply tap: Prefs, recent colours and
        // one message all change.
        activity.findViewById(R.id.colorButton2).performClick();
        Screens.idle();
        assertEquals("#ff2d5aa5", Prefs.getMinuteColor());
        assertEquals("#ff2d5aa5", Prefs.getColorByIndex(0));
        assertEquals(1, MessageApi.sent.size());
        assertCollapsed(activity);

        // The sheet is opened again on the same activity for a second pick.
        open(activity, R.id.minute_color);
        Screens.tap(activity.mTabLayout, "Presets");
        activity.findViewById(R.id.colorPreset6).performClick();
        Screens.idle();
        assertEquals("#ffff2154", Prefs.getMinuteColor());
        // The palette pick pushes the earlier recent colour, #ff2d5aa5, down to index 1.
        assertEquals("#ff2d5aa5", Prefs.getColorByIndex(1));
    }

    @Test
    public void hexAcceptsOnlySixHexDigits() throws Exception {
        CompanionActivity activity = open(Screens.main(), R.id.dial_tick_color);
        Screens.tap(activity.mTabLayout, "Hex");
        EditText hex = (EditText) activity.findViewById(R.id.color_text_hex);
        View apply = activity.findViewById(R.id.btn_apply);
        // The field opens with the current tick colour as six digits, without "#" or alpha.
        assertEquals("76858f", hex.getText().toString());
        assertTrue(apply.isEnabled());

        // G and Z are not hex digits, so Apply is disabled and the hint shows; four digits below
        // are too few.
        hex.setText("12G45Z");
        assertFalse(apply.isEnabled());
        assertNotNull(Screens.text(activity.mBottomSheet, "Enter a colour as six hex digits, e.g. 00A4FC"));
        hex.setText("12AB");
        assertFalse(apply.isEnabled());

        // Six hex digits in mixed case are accepted and the hint is removed.
        hex.setText("12ab3C");
        assertTrue(apply.isEnabled());
        assertNull(Screens.text(activity.mBottomSheet, "Enter a colour as six hex digits, e.g. 00A4FC"));
        Screens.tap(activity.mBottomSheet, "Apply");
        // The text is stored as typed, case kept, behind "#ff": "12ab3C" becomes "#ff12ab3C".
        assertEquals("#ff12ab3C", Prefs.getTickColor());
        assertEquals("#ff12ab3C", Prefs.getColorByIndex(0));
        assertEquals(1, MessageApi.sent.size());
        assertCollapsed(activity);
    }

    /** Taps the colour swatch and lets the sheet open. */
    private static CompanionActivity open(CompanionActivity activity, int swatch) {
        activity.findViewById(swatch).performClick();
        // 1100 ms of clock time lets the sheet's opening finish before its state is checked.
        Screens.wait(1100);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.getState());
        assertEquals(View.VISIBLE, activity.mBottomSheet.getVisibility());
        return activity;
    }

    private static void assertCollapsed(CompanionActivity activity) {
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.bottomSheetBehavior.getState());
        assertEquals(View.GONE, activity.mBottomSheet.getVisibility());
    }

    /** Whether the preview, drawn now, has a clearly green pixel (the glow drawn over a hand blends it). */
    private static boolean showsGreen(CanvasClock clock) {
        Bitmap bm = Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(bm));
        int[] pixels = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(pixels, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        for (int pixel : pixels) {
            // A pixel counts as green when green exceeds the larger of red and blue by more than
            // 100: pure green (0, 255, 0) gives 255, and a glow-blended (80, 200, 90) gives 110
            // and still counts.
            if (Color.green(pixel) - Math.max(Color.red(pixel), Color.blue(pixel)) > 100) {
                return true;
            }
        }
        return false;
    }

    /** Touches the picker's hue ring at the given hue (degrees). */
    private static void touchWheel(CompanionActivity activity, double hue) {
        View wheel = activity.findViewById(R.id.picker);
        // The touch radius sits 16 dp inside half the smaller side: a 300 px wheel at density 2
        // gives 150 - 32 = 118 px.
        float r = Math.min(wheel.getWidth(), wheel.getHeight()) / 2f - 16 * wheel.getResources().getDisplayMetrics().density;
        // Screen y grows downward, so hues turn clockwise from the right: with r = 118, hue 120
        // gives cos = -0.5 and sin = 0.866, a point 59 px left of and 102 px below the centre.
        float x = wheel.getWidth() / 2f + (float) (r * Math.cos(Math.toRadians(hue)));
        float y = wheel.getHeight() / 2f + (float) (r * Math.sin(Math.toRadians(hue)));
        long t = SystemClock.uptimeMillis();
        // Down and up at one point 50 ms apart read as a tap; idle then runs the picker's posted
        // work.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idle();
    }
}
