// Stand-in for material-dialogs' MaterialDialog.SingleButtonCallback (obfuscated name `m`,
// the DialogAction parameter dropped): called when its action button is pressed.
package com.afollestad.materialdialogs;

public interface m {
    void a(MaterialDialog dialog);
}
