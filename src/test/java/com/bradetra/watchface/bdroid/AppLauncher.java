package com.bradetra.watchface.bdroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradetra.watchface.bdroid.theme.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the phone app under Robolectric: resolves the launcher activity from the manifest, starts it
 * (following the activity it hands on to, as the welcome screen on a first run), prints the texts on
 * the screen and writes target/app-launch.png. Not run by a plain `mvn test`; run it with
 * mvn -q test -Dtest=AppLauncher [-Dwelcome.seen=true] [-Dpeer.id=NODE]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Boolean.getBoolean reads a system property, so -Dwelcome.seen=true marks the welcome
        // screen as already shown and the launch goes past it.
        if (Boolean.getBoolean("welcome.seen")) {
            Prefs.getPrefs().edit().putBoolean("FIRST_RUN_WELCOME", false).apply();
        }
        // Resolved from the manifest, so the run follows whichever activity is declared the
        // launcher.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Set only when -Dpeer.id is given; the value is passed on unchanged as the peer id extra.
        if (System.getProperty("peer.id") != null) {
            intent.putExtra("android.support.wearable.watchface.extra.PEER_ID", System.getProperty("peer.id"));
        }
        Activity activity = start(intent);
        printTexts(activity.getWindow().getDecorView());
        renderToPng(activity, "app-launch");
    }

    /** Starts the activity of the intent; where it finishes at once and starts another, starts that one. */
    static Activity start(Intent intent) throws Exception {
        // The component must name an Activity subclass, or asSubclass throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        Activity activity = controller.get();
        // An activity that finishes in onCreate is not started further; the activity it started is
        // followed, recursively, and if it started none the finishing one is returned.
        if (activity.isFinishing()) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next == null ? activity : start(next);
        }
        // Drives the lifecycle up to visible, then runs queued main-looper tasks so posted work is
        // done before texts are read.
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Prints the text of every shown TextView, one a line, in the order of the view tree. */
    static void printTexts(View v) {
        // A hidden parent hides its whole subtree, so its children are not visited.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printTexts(g.getChildAt(i));
            }
        }
    }

    /** Draws the activity's window into a bitmap and writes target/NAME.png. */
    static void renderToPng(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor must already be laid out; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bm = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bm));
        // Relative to the working directory; FileOutputStream throws FileNotFoundException if
        // target/ does not exist there.
        File out = new File("target/" + name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // The quality of 100 is ignored for PNG, which is lossless.
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println(name + ": " + bm.getWidth() + "x" + bm.getHeight() + " -> " + out.getAbsolutePath());
    }
}
