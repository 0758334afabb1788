// Stand-in for material-dialogs' DialogAction: names a dialog's action buttons.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
