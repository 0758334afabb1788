/*
 * Robolectric tests that drive the companion activity through its views as a user would, finding
 * and tapping them by their text or content description through Screens. After each step they
 * check the action bar title, the fragment back stack, the drawer and bottom sheet state, and
 * pixels of the rendered preview. The first test covers the toolbar, the drawer items and the
 * round/square and ambient preview toggles. The second visits every drawer screen and goes back to
 * Design. The third follows the back button from the drawer, to the sheet, to a screen, and
 * finally out of the activity.
 */
package com.bradetra.watchface.bdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.BottomSheetBehavior;
import android.view.MotionEvent;
import android.view.View;

import com.bradetra.watchface.bdroid.theme.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * SCREENS and SHOWS are parallel arrays: SHOWS[i] holds the texts the content frame must show
     * while SCREENS[i] is open. A new screen needs an entry at the same index in both.
     */
    private static final String[] SCREENS = {"Watch settings", "Presets", "Social", "Settings", "About"};
    /** A text each screen shows (the presets list is empty); About shows the app's name and version. */
    private static final String[][] SHOWS = {{"Last update"}, {}, {"Website"}, {"Permissions"},
            {"bdroid", "Version 1.0"}};

    @Before
    public void setUp() {
        // Static state kept by the app between tests is cleared before each test, so every test
        // starts its own activity from a known state.
        Screens.reset();
    }

    /** The preview's pixel a tenth in from its corner: outside a round dial, on a square one. */
    private static int previewCorner(CanvasClock clock) {
        // The clock is drawn into a fresh ARGB_8888 bitmap of the view's size, which starts fully
        // transparent, so any pixel that draw() leaves untouched reads as 0. For a 400x400 view
        // the sampled pixel is (40, 40).
        Bitmap bm = Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(bm));
        return bm.getPixel(clock.getWidth() / 10, clock.getHeight() / 10);
    }

    private static void touch(View v, int action) {
        // A single event at the view's centre with down and event time 0. A DOWN without its
        // matching UP leaves the view held, which the ambient hold below relies on.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.getWidth() / 2f, v.getHeight() / 2f, 0));
    }

    @Test
    public void mainScreenShowsToolbarDrawerAndPreviewFromPreferences() throws Exception {
        // The ambient mode preference is written before Screens.main(), so the activity reads it
        // when it starts.
        Prefs.getPrefs().edit().putString("KEY_AMBIENT_MODE", "Energy Saver").apply();
        CompanionActivity activity = Screens.main();
        View root = activity.getWindow().getDecorView();
        assertNotNull(Screens.text(activity.mToolbar, "Design"));

        Screens.tap(root, "Open navigation drawer");
        for (String item : SCREENS) {
            assertNotNull(item, Screens.text(root, item));
        }

        CanvasClock clock = activity.canvasClock;
        // The default preview is round, so the sampled corner lies outside the dial, nothing
        // paints it, and it stays 0.
        assertEquals(0, previewCorner(clock));
        Screens.tap(root, "Round or square preview");
        assertFalse(Prefs.getWatchRound());
        assertEquals(R.drawable.watch_square, shadowOf(activity.mWatchBack.getDrawable()).getCreatedFromResId());
        int square = previewCorner(clock);
        // On the square preview the same pixel falls inside the dial and is painted opaque. The
        // value is kept so it can be compared after the ambient hold.
        assertEquals(0xFF1C2126, square);

        View ambient = Screens.text(root, "Hold for the ambient preview");
        // Holding the view turns ambient on and paints the corner opaque black. Releasing it must
        // restore exactly the earlier pixel, so ambient leaves nothing behind in the drawing.
        touch(ambient, MotionEvent.ACTION_DOWN);
        assertTrue(Prefs.getWatchAmbient());
        assertEquals(0xFF000000, previewCorner(clock));
        touch(ambient, MotionEvent.ACTION_UP);
        assertFalse(Prefs.getWatchAmbient());
        assertEquals(square, previewCorner(clock));

        // A second tap goes back to round, with the round frame drawable and a transparent corner.
        // This shows the control is a toggle and not a one-way setter.
        Screens.tap(root, "Round or square preview");
        assertTrue(Prefs.getWatchRound());
        assertEquals(R.drawable.watch, shadowOf(activity.mWatchBack.getDrawable()).getCreatedFromResId());
        assertEquals(0, previewCorner(clock));
    }

    @Test
    public void drawerOpensEachScreenWithItsTitleAndDesignReturns() throws Exception {
        CompanionActivity activity = Screens.main();
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < SCREENS.length; i++) {
            String screen = SCREENS[i];
            Screens.tap(root, "Open navigation drawer");
            Screens.tap(root, screen);
            // Running the looper for a second lets the drawer animation and the fragment
            // transaction finish before the title and back stack are read.
            Screens.wait(1000);
            assertEquals(screen, activity.actionBar.getTitle().toString());
            assertTrue(activity.fragmentManager.findFragmentById(R.id.content_frame).isVisible());
            for (String text : SHOWS[i]) {
                assertNotNull(text, Screens.text(activity.mFrame, text));
            }
            assertFalse(activity.drawer.isDrawerOpen());
            // Because each pass returns to Design first, every drawer screen sits as one entry on
            // top of Design and never on top of the previous screen.
            assertEquals(1, activity.fragmentManager.getBackStackEntryCount());
            // Comparing the two booleans asserts that "Backups" shows on Presets only and "Send
            // e-mail" on Social only, and on no other screen.
            assertEquals(screen.equals("Presets"), Screens.text(root, "Backups") != null);
            assertEquals(screen.equals("Social"), Screens.text(root, "Send e-mail") != null);

            Screens.tap(root, "Open navigation drawer");
            Screens.tap(root, "Design");
            Screens.wait(1000);
            assertEquals("Design", activity.actionBar.getTitle().toString());
            // Choosing Design pops the whole back stack and empties content_frame, so the next
            // pass starts clean.
            assertEquals(0, activity.fragmentManager.getBackStackEntryCount());
            assertNull(activity.fragmentManager.findFragmentById(R.id.content_frame));
            assertNull(Screens.text(root, "Backups"));
            assertNull(Screens.text(root, "Send e-mail"));
        }
    }

    @Test
    public void backClosesDrawerAndSheetReturnsToDesignThenLeaves() throws Exception {
        CompanionActivity activity = Screens.main();
        View root = activity.getWindow().getDecorView();

        Screens.tap(root, "Open navigation drawer");
        // With the drawer open, back only closes the drawer and the activity stays.
        activity.onBackPressed();
        assertFalse(activity.drawer.isDrawerOpen());

        // Clicking the hour colour control opens the bottom sheet, and the two-second wait lets it
        // settle in the expanded state.
        activity.findViewById(R.id.hour_color).performClick();
        Screens.wait(2000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.getState());
        activity.onBackPressed();
        // The next back collapses the sheet and also hides it.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.bottomSheetBehavior.getState());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_sheet).getVisibility());

        for (String screen : new String[]{"Presets", "Social"}) {
            Screens.tap(root, "Open navigation drawer");
            Screens.tap(root, screen);
            Screens.wait(1000);
            // Back from a drawer screen pops it and returns to Design without leaving.
            activity.onBackPressed();
            Screens.wait(1000);
            assertEquals("Design", activity.actionBar.getTitle().toString());
            assertEquals(0, activity.fragmentManager.getBackStackEntryCount());
            assertNull(Screens.text(root, "Backups"));
            assertNull(Screens.text(root, "Send e-mail"));
        }
        // None of the earlier backs finished the activity, because each one had a drawer, sheet or
        // screen to close.
        assertFalse(activity.isFinishing());

        Thread.sleep(1000); // a back within a second of the last one is ignored (wall clock)
        activity.onBackPressed();
        Screens.wait(2000);
        // After the pause, a back on Design with nothing left to close finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
