/*
 * Lists saved watch-face presets from Realm and lets the user apply, rename or delete them.
 * onCreate takes the Realm instance, and onViewCreated builds a PresetAdapter over all ItemPreset
 * rows and registers the apply, edit and delete callbacks. It then attaches the adapter to the
 * recycler view either at once or, on Android M and later, only after storage permission is
 * granted. Applying a preset writes its stored maps into SharedPreferences and has
 * CompanionActivity push the settings to the watch. onResume rebuilds the view state when the
 * Realm was closed and shows a one-time notice after presets are restored.
 */
package com.bradetra.watchface.bdroid.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bradetra.watchface.bdroid.CompanionActivity;
import com.bradetra.watchface.bdroid.ExpandAppBarRunnable;
import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.ThemeApp;
import com.bradetra.watchface.bdroid.fragment.Adapter.ItemPreset;
import com.bradetra.watchface.bdroid.fragment.Adapter.PresetAdapter;
import com.bradetra.watchface.bdroid.theme.Constants;
import com.bradetra.watchface.bdroid.theme.Prefs;

import io.realm.Realm;
import io.realm.Sort;

import java.util.Iterator;
import java.util.Map;

public class PresetFrag extends Fragment {

	@BindView(R.id.realm_recycler_view)
	RealmRecyclerView mRecyclerView;
	
	@BindView(R.id.layout_nopreset)
	View mEmpty;
	
	PresetAdapter adapter;
	/**
	 * Shared by the adapter query and every callback; onResume replaces it when it finds it
	 * closed.
	 */
	Realm realm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		realm = ThemeApp.getRealm();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_preset, container, false);
		ButterKnife.bind(this, root);
		return root;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The View method exists only from Lollipop on, so older releases turn nested scrolling
		// off through ViewCompat instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mRecyclerView.setNestedScrollingEnabled(false);
		} else {
			ViewCompat.setNestedScrollingEnabled(mRecyclerView, false);
		}

		// Sorting by pid descending puts the preset with the highest pid first.
		adapter = new PresetAdapter(getActivity(), realm.where(ItemPreset.class).
				findAllSorted("pid", Sort.DESCENDING), true, true);
		adapter.setOnItemClickListener(new PresetAdapter.OnApplyClickListener() {
			@Override
			public void onApplyClick(ItemPreset item) {
				// Strings are written before booleans, each entry with its own apply; a key
				// present in both maps ends up holding the boolean.
				Map<String, Boolean> booleanMap = ((CompanionActivity) getActivity()).toBooleanMap(item.realmGet$booleanMap());
				for (Iterator iterator = ((CompanionActivity) getActivity()).toStringMap(item.realmGet$stringMap()).entrySet().iterator(); iterator.hasNext();) {
					Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
					Prefs.getPrefs().edit().putString(entry.getKey(), entry.getValue()).apply();
				}
				for (Map.Entry<String, Boolean> entry : booleanMap.entrySet()) {
					Prefs.getPrefs().edit().putBoolean(entry.getKey(), entry.getValue()).apply();
				}
				((CompanionActivity) getActivity()).sendConfigToWatch();
				((CompanionActivity) getActivity()).canvasClock.refreshSettings();
				// Leave the preset screen and return to the design screen
				CompanionActivity activity = (CompanionActivity) getActivity();
				// Only when the preset screen sits on the back stack does it pop and restore the
				// design screen's drawer id, title and FAB; with an empty back stack the settings
				// are applied and the screen stays.
				if (activity.fragmentManager.getBackStackEntryCount() > 0) {
					activity.fragmentManager.popBackStack();
					activity.drawerCurrentId = 200L;
					activity.drawer.h();
					activity.actionBar.setTitle(activity.getString(R.string.drawer_design));
					activity.mFabBackup.hide();
					if (activity.autoExpand) {
						activity.handler.postDelayed(new ExpandAppBarRunnable(activity), 250L);
					}
				}
			}
		});
		adapter.setOnItemClickListener(new PresetAdapter.OnEditClickListener() {
			@Override
			public void onEditClick(final ItemPreset item) {
				// The title dialog's input callback runs on every keystroke because of
				// alwaysCallInputCallback, and relabels the positive button Overwrite whenever
				// another preset already has exactly that title.
				new MaterialDialog.Builder(getActivity())
						.title(getString(R.string.dialog_preset_title))
						.inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
						.negativeText(getString(R.string.btn_cancel))
						.onNegative(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(MaterialDialog dialog) {
								dialog.dismiss();
							}
						})
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(MaterialDialog dialog) {
								// Confirming pushes the current configuration to the watch and
								// refreshes the preview only when Prefs.getSendWatch is true; the
								// rename below runs either way.
								if (Prefs.getSendWatch()) {
									((CompanionActivity) getActivity()).sendConfigToWatch();
									((CompanionActivity) getActivity()).canvasClock.refreshSettings();
								}
								String filename = dialog.getInputEditText().getText().toString();
								// In one transaction, pid, preview and both maps are written back
								// from the item's own getters, so only the title and isRound
								// change, isRound taking the current Prefs.getWatchRound value.
								// The Overwrite label only changes button text; this handler does
								// not look up the preset with the matching title.
								realm.beginTransaction();
								item.realmSet$title(filename);
								item.realmSet$pid(item.getPid());
								item.realmSet$preview(item.getPreview());
								item.realmSet$isRound(Prefs.getWatchRound());
								item.realmSet$booleanMap(item.getBooleanMap());
								item.realmSet$stringMap(item.getStringMap());
								realm.copyToRealm(item);
								realm.commitTransaction();
							}
						})
						.alwaysCallInputCallback()
						.input("Enter Title", item.getTitle(), false, new MaterialDialog.InputCallback() {
							@Override
							public void onInput(MaterialDialog dialog, CharSequence input) {
								if (realm.where(ItemPreset.class)
										.equalTo("title", input.toString())
										.findAll().size() > 0) {
									dialog.getActionButton(DialogAction.POSITIVE).setText(getString(R.string.btn_overwrite));
								} else {
									dialog.getActionButton(DialogAction.POSITIVE).setText(getString(R.string.btn_ok));
								}
							}
						})
						.build()
						.show();
			}
		});
		adapter.setOnItemClickListener(new PresetAdapter.OnDeleteClickListener() {
			@Override
			public void onDeleteClick(ItemPreset item) {
				// The delete has to run inside a Realm write transaction.
				realm.beginTransaction();
				item.deleteFromRealm();
				realm.commitTransaction();
			}

		});
		// From Android M on, the adapter is attached only once WRITE_EXTERNAL_STORAGE is granted;
		// otherwise permission is requested directly, or through a snackbar when a rationale
		// should be shown. Below M the adapter is attached immediately.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.content_frame),
							getString(R.string.snackbar_storage_explanation), Snackbar.LENGTH_INDEFINITE)
							.setActionTextColor(getResources().getColor(R.color.white))
							.setAction(getString(R.string.btn_ok), new View.OnClickListener() {
								@Override
								@TargetApi(Build.VERSION_CODES.M)
								public void onClick(View view) {
									requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
								}
							});
					ViewGroup group = (ViewGroup) snackbar.getView();
					group.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
					snackbar.show();
				} else {
					requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
				}
			} else {
				mRecyclerView.setAdapter(adapter);
			}
		} else {
			mRecyclerView.setAdapter(adapter);
		}
	}
	@Override
	public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
		// Request code 9 matches both requestPermissions calls; on a grant the adapter is
		// attached, while a denial or any other code goes to super and the list is left without an
		// adapter.
		if (requestCode == 9 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
			mRecyclerView.setAdapter(adapter);
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// When the Realm was closed while the fragment was away, a fresh instance is taken and
		// onViewCreated rerun on the current root view, rebuilding the adapter and its listeners;
		// onViewCreated never reads the null saved state.
		if (realm.isClosed()) {
			realm = ThemeApp.getRealm();
			onViewCreated(getView(), null);
		}
		// PRESETS_RESTORED acts as a one-shot flag: when it is set, the snackbar reports the
		// restore, the flag is cleared so the notice appears once, and the app bar collapses.
		Boolean restored = Prefs.getPrefs().getBoolean("PRESETS_RESTORED", Constants.DEFAULT_PRESETS_RESTORED);
		if (restored) {
			Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content),
					getString(R.string.snackbar_preset_restored), Snackbar.LENGTH_LONG);
			ViewGroup group = (ViewGroup) snackbar.getView();
			group.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
			snackbar.show();
			Prefs.setPresetsRestored(false);
			((CompanionActivity) getActivity()).collapseAppBar();
		}

	}
}
