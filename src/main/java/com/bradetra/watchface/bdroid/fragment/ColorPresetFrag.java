/*
 * Shows a bottom sheet of color swatches and writes the tapped color into the preference whose key
 * came in through newInstance. onViewCreated paints five buttons from Prefs.getColorByIndex and
 * ten palette swatches from Prefs.getPaletteColor, using each array position as the index, and
 * sends every tap to onClick. onClick maps the tapped view id back to that same index, stores and
 * pushes the color, then has CompanionActivity send the config to the watch, refresh its preview
 * clock and collapse the bottom sheet.
 */
package com.bradetra.watchface.bdroid.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bradetra.watchface.bdroid.CompanionActivity;
import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.theme.Prefs;
import com.bradetra.watchface.bdroid.ui.RoundedImageView;

public final class ColorPresetFrag extends Fragment implements
		View.OnClickListener {

	/**
	 * Preference key that the chosen color is saved under; onCreate reads it from the arguments,
	 * so the fragment has to be built through newInstance or getArguments returns null there.
	 */
	String colorPreset;

	/**
	 * Position i here is the index given to Prefs.getColorByIndex both when painting and when
	 * handling a tap, so reordering ids changes which color a button shows and stores.
	 */
	int[] colorButtonIds = { R.id.colorButton1, R.id.colorButton2,
			R.id.colorButton3, R.id.colorButton4, R.id.colorButton5, };

	/**
	 * Position i here is the palette index for Prefs.getPaletteColor, used the same way on paint
	 * and on tap.
	 */
	int[] colorPresetIds = { R.id.colorPreset1, R.id.colorPreset2,
			R.id.colorPreset3, R.id.colorPreset4, R.id.colorPreset5,
			R.id.colorPreset6, R.id.colorPreset7, R.id.colorPreset8,
			R.id.colorPreset9, R.id.colorPreset10 };

	public static ColorPresetFrag newInstance(String key) {
		ColorPresetFrag fragment = new ColorPresetFrag();
		Bundle args = new Bundle();
		args.putString("color_preset", key);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		colorPreset = args.getString("color_preset");
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.bottom_color_preset, container,
				false);
		ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		for (int i = 0; i < colorButtonIds.length; i++) {
			RoundedImageView c = (RoundedImageView) view
					.findViewById(colorButtonIds[i]);
			c.setIconColor(Color.parseColor(Prefs.getColorByIndex(i)));
			c.setOnClickListener(this);
		}
		for (int i = 0; i < colorPresetIds.length; i++) {
			RoundedImageView c = (RoundedImageView) view
					.findViewById(colorPresetIds[i]);
			c.setIconColor(Color.parseColor(Prefs.getPaletteColor(i)));
			c.setOnClickListener(this);
		}
	}

	@Override
	public final void onClick(View v) {
		// The view id is checked against both arrays; a view matching neither still runs the send,
		// refresh and collapse steps below.
		for (int i = 0; i < colorPresetIds.length; i++) {
			if (v.getId() == colorPresetIds[i]) {
				Prefs.putPref(colorPreset, Prefs.getPaletteColor(i));
				Prefs.pushColor(Prefs.getPaletteColor(i));
			}
		}
		for (int i = 0; i < colorButtonIds.length; i++) {
			if (v.getId() == colorButtonIds[i]) {
				Prefs.putPref(colorPreset, Prefs.getColorByIndex(i));
				Prefs.pushColor(Prefs.getColorByIndex(i));
			}
		}
		((CompanionActivity) getActivity()).sendConfigToWatch();
		((CompanionActivity) getActivity()).hideTopColor();
		((CompanionActivity) getActivity()).canvasClock.refreshSettings();
		((CompanionActivity) getActivity()).bottomSheetBehavior
				.setState(BottomSheetBehavior.STATE_COLLAPSED);
	}
}
