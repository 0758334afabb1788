/*
 * Saves a preset from a dialog. The typed text is handed with the stored bitmap to
 * savePreviewBitmap, and the preset is stored with the returned file name only when that name is
 * not null. In both cases a long snackbar over the activity's content view reports success or
 * failure.
 */
package com.bradetra.watchface.bdroid;

import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;

final class SavePresetCallback implements MaterialDialog.SingleButtonCallback {
    final CompanionActivity activity;
    /**
     * Preview image captured when this callback was built; it is the image written out on save.
     */
    final Bitmap bitmap;

    SavePresetCallback(CompanionActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(MaterialDialog dialog) {
        String text = dialog.getInputEditText().getText().toString();
        String fileName = CompanionActivity.savePreviewBitmap(this.activity, text, this.bitmap);
        // A null file name means the image was not saved. storePreset is then skipped, so no
        // preset is recorded without its image file.
        if (fileName != null) {
            CompanionActivity.storePreset(this.activity, text, fileName);
            Snackbar snackBar = Snackbar.make(this.activity.findViewById(android.R.id.content), this.activity.getString(R.string.snackbar_preset_saved), Snackbar.LENGTH_LONG);
            ((ViewGroup) snackBar.getView()).setBackgroundColor(this.activity.getResources().getColor(R.color.snackbar_background));
            snackBar.show();
            return;
        }
        Snackbar snackBar = Snackbar.make(this.activity.findViewById(android.R.id.content), this.activity.getString(R.string.snackbar_preset_error), Snackbar.LENGTH_LONG);
        ((ViewGroup) snackBar.getView()).setBackgroundColor(this.activity.getResources().getColor(R.color.snackbar_background));
        snackBar.show();
    }
}
