// Stand-in for material-dialogs' MaterialDialog: a real Dialog with a title, content text,
// an optional custom view, an optional input field and negative/positive buttons.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MaterialDialog extends Dialog {

    private final f builder;
    private final EditText input;
    private final Button positiveButton;
    private final Button negativeButton;

    MaterialDialog(f builder) {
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
                        MaterialDialog.this.builder.inputCallback.a(MaterialDialog.this, s);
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
        return which == DialogAction.POSITIVE ? positiveButton : negativeButton;
    }

    /** getInputEditText */
    public EditText f() {
        return input;
    }

    /** getCustomView */
    public View g() {
        return builder.customView;
    }

    private void onPositive() {
        if (builder.onPositive != null) {
            builder.onPositive.a(this);
        }
        if (input != null && !builder.alwaysCallInputCallback) {
            builder.inputCallback.a(this, input.getText());
        }
        dismiss();
    }

    private void onNegative() {
        if (builder.onNegative != null) {
            builder.onNegative.a(this);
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
}
