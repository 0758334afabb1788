/*
 * Bottom-sheet page for entering a color as six hex digits. The preference key arrives as a
 * fragment argument. Once the view exists, the field is filled from the stored color, and a
 * HexTextWatcher checks each edit, enabling Apply and updating the preview swatch only for valid
 * text. ApplyClickListener then saves and pushes the color. The soft keyboard is shown or hidden
 * as the page becomes visible or hidden.
 */
package com.bradetra.watchface.bdroid.fragment;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.ui.RoundedImageView;
import com.bradetra.watchface.bdroid.theme.Prefs;

public class ColorFragHex extends Fragment {

    /**
     * Created in onViewCreated; HexTextWatcher reads its pattern and replaces its matcher.
     */
    com.bradetra.watchface.bdroid.backup.ColorValidator colorValidator;
    /**
     * This is a preference key, not a color; the stored value is looked up through Prefs.
     */
    String colorHex;

    @BindView(R.id.btn_apply)
    AppCompatButton mApply;
    @BindView(R.id.color_text_hex)
    AppCompatEditText etHex;
    @BindView(R.id.editTextLayout)
    TextInputLayout etHexLayout;
    @BindView(R.id.colorhex)
    RoundedImageView ibColorHex;

    /**
     * The key travels in the arguments bundle so it survives fragment recreation.
     */
    public static ColorFragHex newInstance(final String colorHex) {
        ColorFragHex colorFragHex = new ColorFragHex();
        Bundle args = new Bundle();
        args.putString("color_hex", colorHex);
        colorFragHex.setArguments(args);
        return colorFragHex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        colorHex = getArguments().getString("color_hex");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_color_hex, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        colorValidator = new com.bradetra.watchface.bdroid.backup.ColorValidator();

        // Apply starts disabled. The watcher is added before the text is set, so the stored color
        // is validated right away and enables Apply if it passes.
        mApply.setEnabled(false);
        etHex.addTextChangedListener(new HexTextWatcher(this));
        mApply.setOnClickListener(new ApplyClickListener(this));

        // substring(3) drops the first three characters of a #ff-prefixed value; for example
        // #ff00aa11 leaves 00aa11 in the field.
        etHex.setText(Prefs.getPref(colorHex).substring(3));
        ibColorHex.setIconColor(Color.parseColor(Prefs.getPref(colorHex)));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // etHex is null until the views are bound, so visibility changes that arrive earlier are
        // ignored.
        if (etHex != null) {
            if (isVisibleToUser) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etHex, InputMethodManager.SHOW_IMPLICIT);
            } else {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etHex.getWindowToken(), 0);
            }
        }
    }
}
