// Stand-in for material-dialogs' MaterialDialog: a real Dialog with a title, content text,
// an optional custom view, an optional input field and negative/positive buttons.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MaterialDialog extends Dialog {

    private final Builder builder;
    private final EditText input;
    private final Button positiveButton;
    private final Button negativeButton;

    MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int pad = dp(24);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(8));

        if (builder.title != null) {
            TextView title = new TextView(getContext());
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(0, 0, 0, dp(16));
            root.addView(title, matchWidth());
        }
        if (builder.content != null) {
            TextView content = new TextView(getContext());
            content.setText(builder.content);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            content.setPadding(0, 0, 0, dp(16));
            root.addView(content, matchWidth());
        }
        if (builder.customView != null) {
            if (builder.wrapCustomViewInScroll) {
                ScrollView scroll = new ScrollView(getContext());
                scroll.addView(builder.customView);
                root.addView(scroll, matchWidth());
            } else {
                root.addView(builder.customView, matchWidth());
            }
        }
        if (builder.inputCallback != null) {
            input = new EditText(getContext());
            input.setInputType(builder.inputType);
            input.setHint(builder.inputHint);
            if (builder.inputPrefill != null) {
                input.setText(builder.inputPrefill);
            }
            root.addView(input, matchWidth());
        } else {
            input = null;
        }

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = actionButton(builder.negativeText);
        positiveButton = actionButton(builder.positiveText);
        // the buttons share the row of the screen-wide dialog, so a longer label ("Overwrite") keeps to one line
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, matchWidth());

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositive();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNegative();
            }
        });

        if (input != null) {
            updatePositiveEnabled(input.getText());
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updatePositiveEnabled(s);
                    if (MaterialDialog.this.builder.alwaysCallInputCallback) {
                        MaterialDialog.this.builder.inputCallback.onInput(MaterialDialog.this, s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        setContentView(root);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The button of the given action (hidden when the builder gave it no text). */
    public Button getActionButton(DialogAction which) {
        // Any action but POSITIVE gives the negative button; the library's DialogAction also has
        // NEUTRAL, with a button of its own.
        return which == DialogAction.POSITIVE ? positiveButton : negativeButton;
    }

    public EditText getInputEditText() {
        return input;
    }

    public View getCustomView() {
        return builder.customView;
    }

    private void onPositive() {
        if (builder.onPositive != null) {
            builder.onPositive.onClick(this);
        }
        if (input != null && !builder.alwaysCallInputCallback) {
            builder.inputCallback.onInput(this, input.getText());
        }
        dismiss();
    }

    private void onNegative() {
        if (builder.onNegative != null) {
            builder.onNegative.onClick(this);
        }
        dismiss();
    }

    private void updatePositiveEnabled(CharSequence text) {
        if (!builder.inputAllowEmpty) {
            positiveButton.setEnabled(text.toString().trim().length() > 0);
        }
    }

    private Button actionButton(CharSequence text) {
        Button button = new Button(getContext());
        button.setBackground(null);
        if (text != null) {
            button.setText(text);
        } else {
            button.setVisibility(View.GONE);
        }
        return button;
    }

    private LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Collects a dialog's title, content, custom view, input field and buttons; build() builds the
     * dialog.
     */
    public static class Builder {
        final Context context;
        CharSequence title;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        SingleButtonCallback onPositive;
        SingleButtonCallback onNegative;
        View customView;
        boolean wrapCustomViewInScroll;
        int inputType = InputType.TYPE_CLASS_TEXT;
        CharSequence inputHint;
        CharSequence inputPrefill;
        boolean inputAllowEmpty = true;
        InputCallback inputCallback;
        boolean alwaysCallInputCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder inputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        /** A text field; with no positive text the positive button reads OK. */
        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            return input(hint, prefill, true, callback);
        }

        /** When allowEmpty is false the positive button is disabled while the field is empty. */
        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmpty, InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputAllowEmpty = allowEmpty;
            this.inputCallback = callback;
            if (positiveText == null) {
                positiveText = context.getText(android.R.string.ok);
            }
            return this;
        }

        /** Inflates the layout as the dialog's custom view. */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customView = LayoutInflater.from(context).inflate(layoutRes, null);
            this.wrapCustomViewInScroll = wrapInScrollView;
            return this;
        }

        /** The dialog takes the context's dialog theme. */
        public Builder theme(Theme theme) {
            // The theme argument is ignored here, unlike material-dialogs, which styles the dialog
            // light or dark by it.
            return this;
        }

        /** The input callback runs on every change of the text. */
        public Builder alwaysCallInputCallback() {
            this.alwaysCallInputCallback = true;
            return this;
        }

        /** A builder option that changes nothing here. */
        public Builder c() {
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }

    /** Receives the text of the dialog's input field. */
    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    /** Called when its action button is pressed (the action parameter dropped). */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog);
    }
}
