/*
 * Builds the watch face settings screen from a preference XML resource and keeps three permission
 * switches, a fitness connection entry, a version label, a share entry and an about entry in step
 * with the device state. onCreate reads each switch's grant state once and then wires click and
 * change listeners. On Marshmallow or later, toggling an ungranted permission switch starts a
 * runtime request tagged with request code 2 for location, 3 for body sensors or 4 for storage.
 * onRequestPermissionsResult matches those same codes to show a granted or denied snackbar and set
 * the matching switch. The switch fields are shared between onCreate and that callback, so
 * onCreate must have run first.
 */
package com.bradetra.watchface.bdroid.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.crashlytics.android.Crashlytics;
import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.WatchConfigActivity;
import com.bradetra.watchface.bdroid.theme.Constants;
import com.bradetra.watchface.bdroid.theme.Prefs;

public final class SettingsFragment extends PreferenceFragment {
	/**
	 * Assigned in onCreate and read again in onRequestPermissionsResult; if a key is absent from
	 * the preference XML, findPreference returns null and the later calls on that field fail.
	 */
	SwitchPreference storagePermissionPref, locationPermissionPref, sensorPermissionPref;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// The root view returned by the superclass gets a solid background colour before it is
		// handed back.
		v.setBackgroundColor(getResources().getColor(R.color.back_material_light));
		
		return v;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The XML must be inflated before any findPreference call below, or every lookup returns
		// null.
		addPreferencesFromResource(R.xml.preferences);

		storagePermissionPref = (SwitchPreference) findPreference(getString(R.string.pref_perm_storage));
		locationPermissionPref = (SwitchPreference) findPreference(getString(R.string.pref_perm_location));
		sensorPermissionPref = (SwitchPreference) findPreference(getString(R.string.pref_perm_sensor));
		// Declared final so the anonymous click listener further down can update this same entry's
		// summary and selectability.
		final Preference fitPref = findPreference(getString(R.string.pref_fit));
		Preference versionPref = findPreference(getString(R.string.pref_version));
		Preference sharePref = findPreference(getString(R.string.pref_share));
		Preference aboutPref = findPreference(getString(R.string.pref_about));

		
		// A granted permission shows as checked and unselectable, so it cannot be toggled off
		// here; an ungranted one stays selectable so its change listener can request it.
		if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			storagePermissionPref.setChecked(true);
			storagePermissionPref.setSelectable(false);
		} else {
			storagePermissionPref.setChecked(false);
		}

		if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			locationPermissionPref.setChecked(true);
			locationPermissionPref.setSelectable(false);
		} else {
			locationPermissionPref.setChecked(false);
		}

		if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BODY_SENSORS) == PackageManager.PERMISSION_GRANTED) {
			sensorPermissionPref.setChecked(true);
			sensorPermissionPref.setSelectable(false);
		} else {
			sensorPermissionPref.setChecked(false);
		}

		// The stored FIT_CONNECT flag, falling back to Constants.DEFAULT_FIT_CONNECT, locks the
		// entry as connected before any click, giving the same state a successful click produces
		// below.
		Boolean fitConnected = Prefs.getPrefs().getBoolean("FIT_CONNECT", Constants.DEFAULT_FIT_CONNECT);

		if(fitConnected) {
			fitPref.setSummary(getResources().getString(R.string.settings_fit_connected));
			fitPref.setSelectable(false);
		}

        // Stays null if there is no package manager or the lookup throws, in which case the
        // version summary is set to null.
        String version = null;
        PackageManager pm = getActivity().getPackageManager();
        if(pm != null) {
            try {
                PackageInfo info = pm.getPackageInfo(getActivity().getPackageName(), 0);
                version = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
        versionPref.setSummary(version);
		sharePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
				// The body is the share_text string followed by a store link built from this app's
				// own package name.
				shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
				shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					// The chooser wraps the send intent; if no activity can take it, the exception
					// is logged and a snackbar is shown instead of crashing.
					startActivity(Intent.createChooser(shareIntent, "Share via"));
				} catch(ActivityNotFoundException e) {
					Crashlytics.getInstance().core.logException(e);
					Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "No Email Apps Found", Snackbar.LENGTH_LONG);
					ViewGroup snackbarView = (ViewGroup) snackbar.getView();
					snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
					snackbar.show();
				}
				// Returning false marks the click as not consumed, so default preference click
				// handling still runs.
				return false;
			}
		});

		fitPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// The cast assumes the host is WatchConfigActivity; any other host throws
				// ClassCastException. A null fitnessClient is treated the same as a disconnected
				// one.
				WatchConfigActivity activity = (WatchConfigActivity) getActivity();
				boolean connected = false;
				if (activity.fitnessClient != null) {
					connected = activity.fitnessClient.isConnected();
				}

				if(!connected) {
					Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.snackbar_fit_notconnected), Snackbar.LENGTH_LONG);
					ViewGroup snackbarView = (ViewGroup) snackbar.getView();
					snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
					snackbar.show();
				} else {
					// A connected client locks the entry with the connected summary, matching what
					// onCreate does when FIT_CONNECT is already true.
					fitPref.setSummary(getResources().getString(R.string.settings_fit_connected));
					fitPref.setSelectable(false);
				}
				return false;
			}
		});

		aboutPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// The dialog is built around the licences layout so its WebView can be looked up
				// and configured before the dialog is shown.
				MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).customView(R.layout.dialog_licences, false).c().positiveText(getResources().getString(R.string.btn_close)).theme(Theme.LIGHT).build();
				WebView webView = (WebView) dialog.getCustomView().findViewById(R.id.webview);
				webView.setBackgroundColor(getResources().getColor(R.color.transparent));
				webView.loadUrl("file:///android_asset/licences.html");
				// Any non-null link clicked inside the licences page is sent out as a VIEW intent,
				// and returning true stops the WebView from navigating away itself.
				webView.setWebViewClient(new WebViewClient(){
					public boolean shouldOverrideUrlLoading(WebView view, String url){
						if (url != null){
							Intent _viewIntent = new Intent("android.intent.action.VIEW",Uri.parse(url));
							view.getContext().startActivity(_viewIntent);
							return true;
						}else{
							return false;
						}
					}
				});
				dialog.show();
				return false;
			}
		});

		// Always returning true lets the switch flip whatever happens. When a request is made,
		// onRequestPermissionsResult then sets the final checked state; below Marshmallow no
		// request is made and the flipped value stands.
		storagePermissionPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {

				// only for marshmallow and newer versions
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					// If the system reports that a rationale should be shown, typically after an
					// earlier denial, an indefinite snackbar explains why and only its OK action
					// sends the request; otherwise the request goes out at once.
					if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.content_frame), getString(R.string.snackbar_storage_explanation), Snackbar.LENGTH_INDEFINITE).setActionTextColor(getResources().getColor(R.color.white)).setAction(getString(R.string.btn_ok), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Request code 4 must match the storage branch in
								// onRequestPermissionsResult, or the result is ignored.
								android.support.v13.app.FragmentCompat.requestPermissions(SettingsFragment.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
							}
						});
						ViewGroup snackbarView = (ViewGroup) snackbar.getView();
						snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
						snackbar.show();
					} else {
						android.support.v13.app.FragmentCompat.requestPermissions(SettingsFragment.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
					}
				}
				return true;
			}
		});

		// Same flow as the storage switch, using request code 2 for fine location.
		locationPermissionPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// only for marshmallow and newer versions
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
						Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.content_frame), getString(R.string.snackbar_location_explanation), Snackbar.LENGTH_INDEFINITE).setActionTextColor(getResources().getColor(R.color.white)).setAction(getString(R.string.btn_ok), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								android.support.v13.app.FragmentCompat.requestPermissions(SettingsFragment.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
							}
						});
						ViewGroup snackbarView = (ViewGroup) snackbar.getView();
						snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
						snackbar.show();
					} else {
						android.support.v13.app.FragmentCompat.requestPermissions(SettingsFragment.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
					}
				}
				return true;
			}
		});

		// Same flow again, using request code 3 for body sensors.
		sensorPermissionPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// only for marshmallow and newer versions
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BODY_SENSORS) != PackageManager.PERMISSION_GRANTED) {
					if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.BODY_SENSORS)) {
						Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.content_frame), getString(R.string.snackbar_sensor_explanation), Snackbar.LENGTH_INDEFINITE).setActionTextColor(getResources().getColor(R.color.white)).setAction(getString(R.string.btn_ok), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								android.support.v13.app.FragmentCompat.requestPermissions(SettingsFragment.this, new String[]{Manifest.permission.BODY_SENSORS}, 3);
							}
						});
						ViewGroup snackbarView = (ViewGroup) snackbar.getView();
						snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
						snackbar.show();
					} else {
						android.support.v13.app.FragmentCompat.requestPermissions(SettingsFragment.this, new String[]{Manifest.permission.BODY_SENSORS}, 3);
					}
				}
				return true;
			}
		});
	}

	/**
	 * Results are routed by request code, and any code other than 2, 3 or 4 is ignored. A grant
	 * needs exactly one result equal to PERMISSION_GRANTED, so an empty array, as from an
	 * interrupted request, counts as denied and unchecks the switch.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {

		if(requestCode == 2) {

			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.snackbar_location_granted), Snackbar.LENGTH_LONG);
				ViewGroup snackbarView = (ViewGroup) snackbar.getView();
				snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
				snackbar.show();
				// Setting the switch from code does not call its change listener, so no new
				// request starts. Unlike onCreate, this leaves the switch selectable.
				locationPermissionPref.setChecked(true);

			} else {
				Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.snackbar_location_denied), Snackbar.LENGTH_LONG);
				ViewGroup snackbarView = (ViewGroup) snackbar.getView();
				snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
				snackbar.show();
				locationPermissionPref.setChecked(false);
			}
		} else if(requestCode == 3) {

			// Sensor result for request code 3, handled the same way as location.
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.snackbar_sensor_granted), Snackbar.LENGTH_LONG);
				ViewGroup snackbarView = (ViewGroup) snackbar.getView();
				snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
				snackbar.show();
				sensorPermissionPref.setChecked(true);

			} else {
				Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.snackbar_sensor_denied), Snackbar.LENGTH_LONG);
				ViewGroup snackbarView = (ViewGroup) snackbar.getView();
				snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
				snackbar.show();
				sensorPermissionPref.setChecked(false);
			}
		} else if(requestCode == 4) {

			// Storage result for request code 4, handled the same way as location.
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.snackbar_storage_granted), Snackbar.LENGTH_LONG);
				ViewGroup snackbarView = (ViewGroup) snackbar.getView();
				snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
				snackbar.show();
				storagePermissionPref.setChecked(true);

			} else {
				Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.snackbar_storage_denied), Snackbar.LENGTH_LONG);
				ViewGroup snackbarView = (ViewGroup) snackbar.getView();
				snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
				snackbar.show();
				storagePermissionPref.setChecked(false);
			}
		}
	}
}
