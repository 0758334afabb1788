/*
 * Supplies the three tabs of a color-choosing pager: a picker, a preset list and a hex entry page,
 * each built for the key passed in at construction. It is built on the state-saving pager adapter,
 * so pages away from the current one can be destroyed and later recreated through getItem with
 * their saved state.
 */
package com.bradetra.watchface.bdroid.fragment.Adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.fragment.ColorFragHex;
import com.bradetra.watchface.bdroid.fragment.ColorFragPicker;
import com.bradetra.watchface.bdroid.fragment.ColorPresetFrag;

public class ColorFragmentAdapter extends FragmentStatePagerAdapter {
    public static final String TAG = "HomeFragmentAdapter";
    Context mContext;
    FragmentManager mFragman;
    /**
     * Key handed unchanged to every page's newInstance, so all three pages work on the same
     * setting.
     */
    String mKey;

    public ColorFragmentAdapter(FragmentManager fm, Context context, String key) {
        super(fm);
        mFragman = fm;
        mContext = context;
        mKey = key;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment frag = null;
        switch (position) {
            case 0:
                frag = ColorFragPicker.newInstance(mKey);
                break;
            case 1:
                frag = ColorPresetFrag.newInstance(mKey);
                break;
            case 2:
                frag = ColorFragHex.newInstance(mKey);
                break;
        }

        return frag;
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of cases in getItem and getPageTitle; a larger count would
        // hand the pager a null fragment.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String sectionTitle = null;
        switch (position) {
            case 0:
                sectionTitle = mContext.getResources().getString(R.string.color_tab1);
                break;
            case 1:
                sectionTitle = mContext.getResources().getString(R.string.color_tab2);
                break;
            case 2:
                sectionTitle = mContext.getResources().getString(R.string.color_tab3);
                break;
        }

        return sectionTitle;
    }
}
