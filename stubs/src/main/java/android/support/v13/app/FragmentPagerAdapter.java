// Stand-in for support-v13's FragmentPagerAdapter: each page is a framework Fragment added to the pager
// with the given FragmentManager; the current page is attached, the pages already made are kept detached.
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment> pages = new SparseArray<>();

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    protected void showPage(ViewGroup container, int position) {
        if (fragmentManager.isDestroyed()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < pages.size(); i++) {
            Fragment page = pages.valueAt(i);
            if (pages.keyAt(i) != position && !page.isDetached()) {
                transaction.detach(page);
            }
        }
        Fragment fragment = pages.get(position);
        if (fragment == null) {
            String tag = "android:switcher:" + container.getId() + ":" + position;
            Fragment stale = fragmentManager.findFragmentByTag(tag);
            // A Fragment left under this tag is replaced by a new one from getItem; the support
            // library reattaches it instead.
            if (stale != null) {
                transaction.remove(stale);
            }
            fragment = getItem(position);
            pages.put(position, fragment);
            transaction.add(container.getId(), fragment, tag);
        } else if (fragment.isDetached()) {
            transaction.attach(fragment);
        }
        if (!transaction.isEmpty()) {
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    protected void removePages(ViewGroup container) {
        if (!fragmentManager.isDestroyed() && pages.size() > 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < pages.size(); i++) {
                transaction.remove(pages.valueAt(i));
            }
            transaction.commitNowAllowingStateLoss();
        }
        pages.clear();
    }
}
