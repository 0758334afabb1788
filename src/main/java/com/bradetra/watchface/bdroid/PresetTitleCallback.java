/*
 * Checks the title typed into a dialog against Realm for an ItemPreset with exactly that title. A
 * match sets the activity's editingPreset flag and relabels the positive button with
 * btn_overwrite. No match clears the flag and sets the label back to btn_ok.
 */
package com.bradetra.watchface.bdroid;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bradetra.watchface.bdroid.fragment.Adapter.ItemPreset;

final class PresetTitleCallback implements MaterialDialog.InputCallback {
    final CompanionActivity activity;

    PresetTitleCallback(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInput(MaterialDialog dialog, CharSequence input) {
        // equalTo compares strings case-sensitively by default, so "Night" does not match an
        // existing "night" preset.
        if (this.activity.realm.where(ItemPreset.class).equalTo("title", input.toString()).findAll().size() > 0) {
            this.activity.editingPreset = true;
            dialog.getActionButton(DialogAction.POSITIVE).setText(this.activity.getString(R.string.btn_overwrite));
            return;
        }
        this.activity.editingPreset = false;
        dialog.getActionButton(DialogAction.POSITIVE).setText(this.activity.getString(R.string.btn_ok));
    }
}
