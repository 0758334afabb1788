package com.bradetra.watchface.bdroid;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradetra.watchface.bdroid.theme.PaintCache;
import com.bradetra.watchface.bdroid.theme.Prefs;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.HistoryApi;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.MessageApi;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


/** Test helper: starts the app as the launcher does, and finds and taps what a user sees. */
final class Screens {
    /**
     * Node id the launch intent carries. sent() and the data item URI in the watch tests match
     * against it, so every test that checks a peer uses this value.
     */
    static final String PEER = "watch-node-1";

    /** Clears what the app and the stand-ins keep in static fields between tests. */
    static void reset() {
        ThemeApp.getRealm().close();
        MessageApi.sent.clear();
        DataApi.clear();
        GoogleApiClient.nextFailure = null;
        HistoryApi.put(DataType.TYPE_STEP_COUNT_DELTA, null);
        HistoryApi.put(DataType.AGGREGATE_HEART_RATE_SUMMARY, null);
        WatchConfigActivity.steps = 0;
        WatchConfigActivity.heartRate = 0;
        CanvasClock.scale = 0;
        PaintCache.sharedInstance = null;
    }

    /** The launcher's intent, as the Wear app sends it with the watch's node id. */
    static Intent launcher() {
        // getLaunchIntentForPackage returns null when no activity is declared as the launcher, and
        // putExtra then throws.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The app takes the watch's node id from this extra. Without it, no message would be
        // addressed to PEER.
        return intent.putExtra("android.support.wearable.watchface.extra.PEER_ID", PEER);
    }

    /** The main screen, with the welcome already seen. */
    static CompanionActivity main() throws Exception {
        // apply() updates the in-memory prefs at once, so the launch below already skips the
        // welcome.
        Prefs.getPrefs().edit().putBoolean("FIRST_RUN_WELCOME", false).apply();
        return (CompanionActivity) AppLauncher.start(launcher());
    }

    /** Runs the main looper for the given time (animations, delayed posts). */
    static void wait(int millis) {
        // This moves the looper clock forward and runs everything that falls due in that time.
        // Later posts stay queued.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static void idle() {
        // This runs only what is due now and does not move the clock, so delayed posts need
        // wait().
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view whose text or content description is the given text, or null. */
    static View text(View v, String text) {
        // A hidden view hides its whole subtree, so nothing inside a GONE or INVISIBLE parent is
        // found.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // && binds tighter than ||, so the text is matched only on a TextView, while the content
        // description is matched on any view. A view with no description reads as "null".
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())
                || text.equals(String.valueOf(v.getContentDescription()))) {
            return v;
        }
        // Depth first, in child order: the first match wins when several views show the same text.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = text(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with the given text and lets the main looper run. */
    static void tap(View root, String text) {
        View v = text(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows \"" + text + "\"");
        }
        // performClick runs the listener without any touch, so the view is never pressed. The idle
        // then runs what the listener posted.
        v.performClick();
        idle();
    }
}
