/*
 * Shows the installed package's version name on the about screen. onCreateView inflates the layout
 * and binds the version TextView, then onViewCreated looks the version up and fills the text in.
 */
package com.bradetra.watchface.bdroid.fragment;

import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradetra.watchface.bdroid.R;

/**
 * About screen: the app's name and version.
 */
public class AboutFrag extends Fragment {

    @BindView(R.id.about_version) TextView txtVersion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Assigns txtVersion from the inflated view. onViewCreated runs after this method returns
        // and writes to that field, so it must be bound here first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // version name of the installed package, as on the settings screen
        String version = null;
        PackageManager pm = getActivity().getPackageManager();
        if (pm != null) {
            try {
                PackageInfo info = pm.getPackageInfo(getActivity().getPackageName(), 0);
                version = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // A failed lookup leaves version null, so the about_version format is filled with "-"
        // instead of a name.
        txtVersion.setText(getString(R.string.about_version, version != null ? version : "-"));
    }
}
