/*
 * Opens the restore dialog for one backup row. It fills the dialog with the row's creation and
 * size text and wires two buttons: restore passes the Drive id on through RestoreClickListener,
 * and cancel dismisses the dialog. The dialog is built on the adapter's context, so that context
 * must be an activity able to show dialogs.
 */
package com.bradetra.watchface.bdroid.backup;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradetra.watchface.bdroid.R;
import com.google.android.gms.drive.DriveId;

final class ItemClickListener implements View.OnClickListener {

    final BackupAdapter adapter;
    final String createdText;
    final String sizeText;
    final DriveId driveId;

    ItemClickListener(BackupAdapter adapter, String createdText, String sizeText, DriveId driveId) {
        this.adapter = adapter;
        this.createdText = createdText;
        this.sizeText = sizeText;
        this.driveId = driveId;
    }

    @Override
    public final void onClick(View v) {
        final Dialog dialog = new Dialog(adapter.context);
        dialog.setContentView(R.layout.dialog_backup_restore);

        // These views come from the dialog's own layout, so setContentView must run before the
        // lookups.
        TextView created = (TextView) dialog.findViewById(R.id.dialog_backup_restore_created);
        TextView size = (TextView) dialog.findViewById(R.id.dialog_backup_restore_size);
        Button restore = (Button) dialog.findViewById(R.id.dialog_backup_restore_button_restore);
        Button cancel = (Button) dialog.findViewById(R.id.dialog_backup_restore_button_cancel);

        created.setText(createdText);
        size.setText(sizeText);

        restore.setOnClickListener(new RestoreClickListener(this));
        cancel.setOnClickListener(new CancelClickListener(this, dialog));

        dialog.show();
    }
}
