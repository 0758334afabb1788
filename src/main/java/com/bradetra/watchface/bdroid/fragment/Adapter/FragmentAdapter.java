/*
 * Feeds a five-tab design pager with the analog, digital, colors, extras and widgets fragments and
 * their localized titles. Position is the only link between the two switch statements, so a tab's
 * fragment and its title must share the same case number. As a FragmentPagerAdapter, each fragment
 * is created once through getItem and then kept by the fragment manager, so getItem is not called
 * again for a page already added.
 */
package com.bradetra.watchface.bdroid.fragment.Adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;

import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.fragment.DesignAnalogFrag;
import com.bradetra.watchface.bdroid.fragment.DesignColorsFrag;
import com.bradetra.watchface.bdroid.fragment.DesignDigitalFrag;
import com.bradetra.watchface.bdroid.fragment.DesignExtrasFrag;
import com.bradetra.watchface.bdroid.fragment.DesignWidgetsFrag;

public class FragmentAdapter extends FragmentPagerAdapter {
    Context mContext;
    FragmentManager mFragman;

    public FragmentAdapter (FragmentManager fm, Context context) {
        super(fm);
        mFragman = fm;
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position outside 0 to 4, which the pager does not ask for while
        // getCount returns 5.
        Fragment frag = null;
        switch (position) {
            case 0:
                frag = new DesignAnalogFrag();
                break;
            case 1:
                frag= new DesignDigitalFrag();
                break;
            case 2:
                frag=new DesignColorsFrag();
                break;
            case 3:
                frag= new DesignExtrasFrag();
                break;
            case 4:
                frag=new DesignWidgetsFrag();
                break;

        }

        return frag;
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from string resources, so they follow the device language; an unknown
        // position gives a null title.
        String pageName = null;
        switch (position) {
            case 0:
                pageName = mContext.getResources().getString(R.string.design_tab_1);
                break;
            case 1:
                pageName = mContext.getResources().getString(R.string.design_tab_2);
                break;
            case 2:
                pageName = mContext.getResources().getString(R.string.design_tab_3);
                break;
            case 3:
                pageName = mContext.getResources().getString(R.string.design_tab_4);
                break;
            case 4:
                pageName = mContext.getResources().getString(R.string.design_tab_5);
                break;
        }

        return pageName;
    }
}
