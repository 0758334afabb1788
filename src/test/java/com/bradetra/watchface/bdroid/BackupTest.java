/*
 * Runs the presets backup round trip under Robolectric: saves two presets, backs them up, deletes
 * one, restores the backup and checks that both presets return and stay editable and that the
 * restored notice shows once. Robolectric does not move between activities itself, so openBackups
 * and close drive both lifecycles by hand: the main screen is paused and stopped while the backup
 * screen is shown and restarted after it finishes. Each test starts from Screens.reset().
 */
package com.bradetra.watchface.bdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bradetra.watchface.bdroid.theme.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    /** Taps the backup button of the presets screen and shows the backup screen it starts over the main one. */
    static ActivityController<BackupActivity> openBackups(ActivityController<CompanionActivity> main) {
        Screens.tap(main.get().getWindow().getDecorView(), "Backups");
        // The tap only records the started intent; it must name BackupActivity before that
        // activity is built from it.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(BackupActivity.class.getName(), intent.getComponent().getClassName());
        // Paused and stopped first, as when one activity covers another, so the main screen later
        // gets a restart and resume.
        main.pause().stop();
        ActivityController<BackupActivity> backup = Robolectric.buildActivity(BackupActivity.class, intent).setup();
        Screens.idle();
        return backup;
    }

    /** Leaves the backup screen (after it finished) and shows the main screen again. */
    static void close(ActivityController<BackupActivity> backup, ActivityController<CompanionActivity> main) {
        assertTrue(backup.get().isFinishing());
        // The leaving activity pauses, the returning one restarts and resumes, and only then is
        // the leaving one stopped and destroyed, the order Android uses.
        backup.pause();
        main.restart().resume();
        backup.stop().destroy();
        Screens.idle();
    }

    @Test
    public void restoredBackupBringsDeletedPresetsBack() throws Exception {
        // Grants the permissions in PresetTest.STORAGE before the main screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PresetTest.STORAGE);
        // Marks the welcome as seen so the launcher intent opens the main screen rather than the
        // welcome one.
        Prefs.getPrefs().edit().putBoolean("FIRST_RUN_WELCOME", false).apply();
        ActivityController<CompanionActivity> main =
                Robolectric.buildActivity(CompanionActivity.class, Screens.launcher()).setup();
        CompanionActivity activity = main.get();
        View root = activity.getWindow().getDecorView();
        PresetTest.savePreset(activity, "Night");
        PresetTest.savePreset(activity, "Day");
        PresetTest.openPresets(activity);

        ActivityController<BackupActivity> backup = openBackups(main);
        View screen = backup.get().getWindow().getDecorView();
        // The list's empty view shows while the Drive folder holds no backup.
        assertNotNull(Screens.text(screen, "No backups yet"));
        Screens.tap(screen, "Back up presets now");
        assertEquals("Presets backed up", ShadowToast.getTextOfLatestToast());
        // One upload gives exactly one row.
        assertEquals(1, ((ListView) backup.get().findViewById(R.id.backup_list)).getChildCount());
        // Back finishes the activity, which close asserts.
        backup.get().onBackPressed();
        close(backup, main);

        PresetTest.press(PresetTest.row(root, "Night"), "Delete");
        assertNull(Screens.text(root, "Night"));

        backup = openBackups(main);
        ListView list = backup.get().findViewById(R.id.backup_list);
        // The list has one backup, the one uploaded above; clicking it opens the dialog whose
        // Restore button runs the restore.
        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.tap(dialog.getWindow().getDecorView(), "Restore");
        close(backup, main);

        assertNotNull(Screens.text(root, "Presets restored"));
        assertNotNull(PresetTest.row(root, "Night"));
        assertNotNull(PresetTest.row(root, "Day"));
        // The restored presets stay editable: a delete and a new save both show on the screen
        // after the restore.
        PresetTest.press(PresetTest.row(root, "Day"), "Delete");
        assertNull(Screens.text(root, "Day"));
        PresetTest.savePreset(activity, "Dawn");
        assertNotNull(PresetTest.row(root, "Dawn"));

        // the snackbar shows once
        Screens.wait(3000);
        main.pause().resume();
        Screens.idle();
        assertNull(Screens.text(root, "Presets restored"));
    }
}
