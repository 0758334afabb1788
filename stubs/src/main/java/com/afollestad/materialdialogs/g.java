// Stand-in for material-dialogs' MaterialDialog.InputCallback (obfuscated name `g`): receives
// the text of the dialog's input field.
package com.afollestad.materialdialogs;

public interface g {
    void a(MaterialDialog dialog, CharSequence input);
}
