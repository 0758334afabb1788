// Stand-in for support-v13's FragmentStatePagerAdapter: only the current page's Fragment is in the pager;
// leaving a page removes its Fragment and keeps its saved state for when the page is made again.
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment.SavedState> savedStates = new SparseArray<>();
    private Fragment current;
    private int currentPosition = -1;

    public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    protected void showPage(ViewGroup container, int position) {
        if (fragmentManager.isDestroyed() || (current != null && currentPosition == position)) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current != null) {
            savedStates.put(currentPosition, fragmentManager.saveFragmentInstanceState(current));
            transaction.remove(current);
        }
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment stale = fragmentManager.findFragmentByTag(tag);
        if (stale != null) {
            transaction.remove(stale);
        }
        current = getItem(position);
        currentPosition = position;
        Fragment.SavedState state = savedStates.get(position);
        if (state != null) {
            current.setInitialSavedState(state);
        }
        transaction.add(container.getId(), current, tag);
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    protected void removePages(ViewGroup container) {
        if (current != null && !fragmentManager.isDestroyed()) {
            fragmentManager.beginTransaction().remove(current).commitNowAllowingStateLoss();
        }
        current = null;
        currentPosition = -1;
        savedStates.clear();
    }
}
