// Stand-in for material-dialogs' MaterialDialog.Builder (obfuscated name `f`): collects a
// dialog's title, content, custom view, input field and buttons; e() builds the dialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

public class f {
    final Context context;
    CharSequence title;
    CharSequence content;
    CharSequence positiveText;
    CharSequence negativeText;
    m onPositive;
    m onNegative;
    View customView;
    boolean wrapCustomViewInScroll;
    int inputType = InputType.TYPE_CLASS_TEXT;
    CharSequence inputHint;
    CharSequence inputPrefill;
    boolean inputAllowEmpty = true;
    g inputCallback;
    boolean alwaysCallInputCallback;

    public f(Context context) {
        this.context = context;
    }

    /** title */
    public f a(CharSequence title) {
        this.title = title;
        return this;
    }

    /** content */
    public f b(CharSequence content) {
        this.content = content;
        return this;
    }

    /** positiveText */
    public f c(CharSequence text) {
        this.positiveText = text;
        return this;
    }

    /** negativeText */
    public f d(CharSequence text) {
        this.negativeText = text;
        return this;
    }

    /** inputType */
    public f b(int inputType) {
        this.inputType = inputType;
        return this;
    }

    /** onPositive */
    public f a(m callback) {
        this.onPositive = callback;
        return this;
    }

    /** onNegative */
    public f b(m callback) {
        this.onNegative = callback;
        return this;
    }

    /** input: a text field; with no positive text the positive button reads OK */
    public f a(CharSequence hint, CharSequence prefill, g callback) {
        return a(hint, prefill, true, callback);
    }

    /** input; when allowEmpty is false the positive button is disabled while the field is empty */
    public f a(CharSequence hint, CharSequence prefill, boolean allowEmpty, g callback) {
        this.inputHint = hint;
        this.inputPrefill = prefill;
        this.inputAllowEmpty = allowEmpty;
        this.inputCallback = callback;
        if (positiveText == null) {
            positiveText = context.getText(android.R.string.ok);
        }
        return this;
    }

    /** customView: inflates the layout as the dialog's custom view */
    public f b(int layoutRes, boolean wrapInScrollView) {
        this.customView = LayoutInflater.from(context).inflate(layoutRes, null);
        this.wrapCustomViewInScroll = wrapInScrollView;
        return this;
    }

    /** theme: the dialog takes the context's dialog theme */
    public f a(w theme) {
        return this;
    }

    /** alwaysCallInputCallback: the input callback runs on every change of the text */
    public f d() {
        this.alwaysCallInputCallback = true;
        return this;
    }

    /** A builder call whose constant argument was folded away; it changes nothing. */
    public f c() {
        return this;
    }

    /** build */
    public MaterialDialog e() {
        return new MaterialDialog(this);
    }
}
