/*
 * Robolectric tests of the first-launch flow that AppLauncher starts from the launcher intent.
 * WelcomeActivity's Connect button connects to Google Fit and records FIT_CONNECT. After a delay
 * the activity finishes and starts CompanionActivity, and later launches go straight there. Cancel
 * returns the buttons to their first state. Skip moves on without recording FIT_CONNECT. Failures
 * are injected through GoogleApiClient.nextFailure and must show Retry and the "not connected"
 * snackbar.
 */
package com.bradetra.watchface.bdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.bradetra.watchface.bdroid.theme.Prefs;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    /** A first launch shows the welcome screen; Connect connects to Fit and goes on; later launches skip it. */
    @Test
    public void connectGoesToMainScreenAndWelcomeNeverShowsAgain() throws Exception {
        Activity welcome = AppLauncher.start(Screens.launcher());
        assertTrue(welcome instanceof WelcomeActivity);
        View root = welcome.getWindow().getDecorView();

        Screens.tap(root, "Connect to Google Fit");
        assertNotNull(Screens.text(root, "Connected"));
        // A successful connection is remembered as FIT_CONNECT = true in Prefs.
        assertTrue(Prefs.getPrefs().getBoolean("FIT_CONNECT", false));

        // The welcome screen finishes only after the 4000 ms wait, not on connection.
        Screens.wait(4000);
        assertTrue(welcome.isFinishing());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(CompanionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppLauncher.start(next) instanceof CompanionActivity);

        // The second launch, with the state left by the first run, skips the welcome screen.
        assertTrue(AppLauncher.start(Screens.launcher()) instanceof CompanionActivity);
    }

    /** Cancel while connecting resets the buttons and stays; Skip then goes on without Fit. */
    @Test
    public void cancelResetsButtonsAndSkipGoesOn() throws Exception {
        Activity welcome = AppLauncher.start(Screens.launcher());
        View root = welcome.getWindow().getDecorView();
        Button connect = welcome.findViewById(R.id.btn_connect);

        connect.performClick();
        // While connecting, the button reads "Connecting..." and is disabled, so it cannot be
        // pressed twice.
        assertEquals("Connecting...", connect.getText().toString());
        assertFalse(connect.isEnabled());
        Screens.tap(root, "Cancel");
        Screens.wait(4000);
        assertEquals("Connect to Google Fit", connect.getText().toString());
        assertTrue(connect.isEnabled());
        assertNotNull(Screens.text(root, "Skip"));
        // Cancel keeps the user on the welcome screen.
        assertFalse(welcome.isFinishing());

        Screens.tap(root, "Skip");
        Screens.wait(4000);
        assertTrue(welcome.isFinishing());
        assertEquals(CompanionActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // Skip moves on but records no Fit connection.
        assertFalse(Prefs.getPrefs().getBoolean("FIT_CONNECT", false));
    }

    /** A failed connection shows Retry and the snackbar: at once, or after a cancelled resolution; again after a failed Retry. */
    @Test
    public void failedConnectionShowsRetryAndSnackbar() throws Exception {
        // Two passes. A failure without a resolution must be shown at once. A failure with a
        // SIGN_IN resolution first starts that intent for a result, and the failure is shown only
        // after that result comes back cancelled.
        for (Intent resolution : new Intent[]{null, new Intent("com.google.android.gms.SIGN_IN")}) {
            // Each pass must be a fresh first launch, so state from the previous pass is reset.
            Screens.reset();
            GoogleApiClient.nextFailure = new ConnectionResult(4, resolution);
            Activity welcome = AppLauncher.start(Screens.launcher());
            View root = welcome.getWindow().getDecorView();

            Screens.tap(root, "Connect to Google Fit");
            if (resolution != null) {
                // While the resolution is pending, Retry must not show yet.
                assertNull(Screens.text(root, "Retry"));
                Intent started = shadowOf(welcome).getNextStartedActivityForResult().intent;
                assertEquals(resolution.getAction(), started.getAction());
                shadowOf(welcome).receiveResult(started, Activity.RESULT_CANCELED, null);
            }
            assertTrue(Screens.text(root, "Retry").isEnabled());
            assertNotNull(Screens.text(root, "Google Fit is not connected"));
            assertFalse(Prefs.getPrefs().getBoolean("FIT_CONNECT", false));
            assertFalse(welcome.isFinishing());
            // Only the no-resolution pass checks that a second failure, after Retry, shows Retry
            // again.
            if (resolution == null) {
                // Retry fails again: Retry shows again
                GoogleApiClient.nextFailure = new ConnectionResult(4, null);
                Screens.tap(root, "Retry");
                assertTrue(Screens.text(root, "Retry").isEnabled());
            }
        }
    }
}
