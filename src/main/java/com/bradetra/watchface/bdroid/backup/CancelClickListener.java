/*
 * Click handler for the restore dialog's cancel button: it only dismisses the dialog it was built
 * with, and keeps the creating ItemClickListener as its parent.
 */
package com.bradetra.watchface.bdroid.backup;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    final ItemClickListener parent;
    final Dialog dialog;

    CancelClickListener(ItemClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
