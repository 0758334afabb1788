/*
 * Robolectric tests of design presets: saving them, listing them, applying, renaming and deleting
 * them, and reading them back after the realm is reopened. The static helpers open the save dialog
 * from the menu, confirm it, find a preset's list row by its title and press a button in that row.
 * Stored presets are checked through ThemeApp.getRealm() queries by title. Each saved preset also
 * has a PNG preview under a "bdroid/presets" folder on external storage. The first test follows
 * the storage permission flow, a folder that cannot be created, a first save, an overwrite and a
 * save under a new title. The second covers the presets screen, Apply, and the list after a
 * restart.
 */
package com.bradetra.watchface.bdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bradetra.watchface.bdroid.fragment.Adapter.ItemPreset;
import com.bradetra.watchface.bdroid.theme.Prefs;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;

import io.realm.RealmResults;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PresetTest {
    static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Before
    public void setUp() {
        Screens.reset();
    }

    /** Taps "Save preset" in the menu, types the title into the dialog and returns the dialog. */
    static MaterialDialog saveDialog(CompanionActivity activity, String title) {
        Screens.tap(activity.getWindow().getDecorView(), "Save preset");
        // The cast holds only once storage is granted. Until then the tap leads to the permission
        // explanation instead, as the first test shows.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(title);
        return dialog;
    }

    /** Saves the current design as a preset with the given title, as a user does from the menu. */
    static void savePreset(CompanionActivity activity, String title) {
        // Confirming the dialog posts the save to the main looper, so the idle after it must run
        // before the realm or the list is checked.
        saveDialog(activity, title).getActionButton(DialogAction.POSITIVE).performClick();
        Screens.idle();
        Screens.wait(1000); // presets are keyed by the time in ms
    }

    static RealmResults<ItemPreset> presets(String title) {
        // Finds every preset with exactly this title. Its size shows whether a save created a
        // record, replaced one or stored nothing.
        return ThemeApp.getRealm().where(ItemPreset.class).equalTo("title", title).findAll();
    }

    /** The list row of the preset with the given title, or null. */
    static View row(View root, String title) {
        View t = Screens.text(root, title);
        // The row is taken as the label's grandparent, so this depends on the item layout nesting
        // the title two levels deep. Changing that layout breaks row() and the index checks that
        // use it.
        return t == null ? null : (View) t.getParent().getParent();
    }

    /** Taps a row's button (the clickable layout around its label). */
    static void press(View row, String label) {
        ((View) Screens.text(row, label).getParent()).performClick();
        Screens.idle();
    }

    static void openPresets(CompanionActivity activity) {
        View root = activity.getWindow().getDecorView();
        Screens.tap(root, "Open navigation drawer");
        Screens.tap(root, "Presets");
    }

    @Test
    public void savePresetAsksForStorageThenStoresPreviewAndSettings() throws Exception {
        CompanionActivity activity = Screens.main();
        View root = activity.getWindow().getDecorView();
        // With a rationale required, the first tap shows an explanation with "Okay" before the
        // system request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(STORAGE, true);

        Screens.tap(root, "Save preset");
        Screens.tap(root, "Okay");
        // The results below are sent with this same request code so that they reach the activity's
        // storage handler.
        assertEquals(4, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(4, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        Screens.idle();
        assertNotNull(Screens.text(root, "Storage permission denied: presets cannot be saved"));
        // A denial only shows the message and opens no save dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // granted, but the storage folder cannot be made: the error shows, nothing is stored
        File folder = new File(Environment.getExternalStorageDirectory(), "bdroid");
        // The parent is made first so the file can be created there. A plain file at the folder's
        // path then stops the folder from being created.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Once granted, the activity opens the save dialog directly. Its button reads "OK" because
        // no preset has this title yet.
        activity.onRequestPermissionsResult(4, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Screens.idle();
        assertNotNull(Screens.text(root, "Storage permission granted"));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Night");
        assertEquals("OK", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Screens.idle();
        assertNotNull(Screens.text(root, "The preset could not be saved"));
        // The failure shows an error and leaves no record behind.
        assertEquals(0, presets("Night").size());

        // With the file removed, the next save can create the folder.
        assertTrue(folder.delete());
        savePreset(activity, "Night");
        File png = new File(folder, "presets/Night.png");
        assertTrue(png.length() > 0);
        assertNotNull(Screens.text(root, "Preset saved"));
        ItemPreset preset = presets("Night").get(0);
        // The preset stores the absolute path of its PNG preview as written to disk.
        assertEquals(png.getAbsolutePath(), preset.getPreview());
        assertEquals(Prefs.getWatchRound(), preset.realmGet$isRound());
        // Nothing has changed since reset, so the stored settings must equal the Prefs defaults.
        // toBooleanMap and toStringMap turn the stored settings back into maps so they can be
        // compared.
        assertEquals(Prefs.defaultBooleans(), CompanionActivity.toBooleanMap(preset.getBooleanMap()));
        assertEquals(Prefs.defaultStrings(), CompanionActivity.toStringMap(preset.getStringMap()));

        // the same title overwrites that preset with the current settings and frame
        Screens.tap(root, "Round or square preview");
        // Glow is set to the opposite of its current value, so the change shows whatever the
        // default is.
        boolean glow = !Prefs.getHourGlow();
        Prefs.getPrefs().edit().putBoolean("HOUR_GLOW", glow).apply();
        dialog = saveDialog(activity, "Night");
        // The positive button reads "Overwrite" when the typed title matches an existing preset.
        assertEquals("Overwrite", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Screens.idle();
        assertEquals(1, presets("Night").size());
        // The object fetched before the overwrite now reports the new round flag and glow, and the
        // count is still one. So the overwrite changed that same record and did not add another.
        assertEquals(Prefs.getWatchRound(), preset.realmGet$isRound());
        assertEquals(glow, CompanionActivity.toBooleanMap(preset.getBooleanMap()).get("HOUR_GLOW"));

        // a title changed away from an existing one saves a new preset
        dialog = saveDialog(activity, "Night");
        // The button label follows the input: moving away from an existing title switches it back
        // to "OK".
        dialog.getInputEditText().setText("Day");
        assertEquals("OK", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Screens.idle();
        assertEquals(1, presets("Day").size());
    }

    @Test
    public void presetsScreenListsAppliesRenamesDeletesAndKeepsPresets() throws Exception {
        // Storage is granted up front so that "Save preset" opens the dialog straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        CompanionActivity activity = Screens.main();
        View root = activity.getWindow().getDecorView();
        String empty = "No presets yet. Save one from the menu on the Design screen.";
        openPresets(activity);
        assertNotNull(Screens.text(root, empty));

        // Night is saved round with glow on and Day square with glow off, so the frames differ and
        // applying Day has something to change.
        Prefs.setWatchRound(true);
        Prefs.getPrefs().edit().putBoolean("HOUR_GLOW", true).apply();
        savePreset(activity, "Night");
        Prefs.setWatchRound(false);
        Prefs.getPrefs().edit().putBoolean("HOUR_GLOW", false).apply();
        savePreset(activity, "Day");
        assertNull(Screens.text(root, empty));
        View day = row(root, "Day");
        View night = row(root, "Night");
        ViewGroup rows = (ViewGroup) day.getParent();
        // Day, saved after Night, is listed first.
        assertEquals(0, rows.indexOfChild(day));
        assertEquals(1, rows.indexOfChild(night));
        // Each row's frame follows the preset's own round flag, not the current preference.
        assertEquals(R.drawable.watch_square, frame(day));
        assertEquals(R.drawable.watch, frame(night));
        assertNotNull(((ImageView) night.findViewById(R.id.img_preview)).getDrawable());

        // Glow is turned on here so that applying Day, saved with glow off, has to switch it back.
        Prefs.getPrefs().edit().putBoolean("HOUR_GLOW", true).apply();
        press(night, "Edit");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Edit opens the save dialog with the preset's title filled in. Typing another preset's
        // title shows "Overwrite".
        assertEquals("Night", dialog.getInputEditText().getText().toString());
        dialog.getInputEditText().setText("Day");
        assertEquals("Overwrite", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        dialog.getInputEditText().setText("Dusk");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Screens.idle();
        // Renaming to Dusk replaces the Night row; no row for Night is left.
        assertNull(Screens.text(root, "Night"));
        press(row(root, "Dusk"), "Delete");
        assertNull(Screens.text(root, "Dusk"));

        // Earlier sends are cleared so that the count below covers the Apply alone.
        MessageApi.sent.clear();
        // Apply writes the preset into the preferences and the live clock, sends one message whose
        // bytes form a DataMap of the settings, and returns to Design with an empty back stack.
        press(row(root, "Day"), "Apply");
        assertFalse(Prefs.getHourGlow());
        assertFalse(activity.canvasClock.hourGlow);
        assertEquals(1, MessageApi.sent.size());
        assertFalse(DataMap.fromByteArray(MessageApi.sent.get(0).data).getBoolean("HOUR_GLOW"));
        assertEquals("Design", activity.actionBar.getTitle().toString());
        assertEquals(0, activity.fragmentManager.getBackStackEntryCount());

        // a new start of the app reads the presets back from the realm file
        ThemeApp.getRealm().close();
        activity = Screens.main();
        root = activity.getWindow().getDecorView();
        openPresets(activity);
        // The delete of Dusk was stored, so it does not come back after the realm is opened again.
        assertNull(Screens.text(root, "Dusk"));
        press(row(root, "Day"), "Delete");
        // Deleting the last preset brings back the empty-list hint.
        assertNotNull(Screens.text(root, empty));
    }

    static int frame(View row) {
        // Gives the resource id the row's frame drawable was created from, to compare with
        // R.drawable.watch or watch_square.
        return shadowOf(((ImageView) row.findViewById(R.id.img_preview_watch)).getDrawable()).getCreatedFromResId();
    }
}
