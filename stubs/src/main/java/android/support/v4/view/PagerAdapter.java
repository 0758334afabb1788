// Stand-in for the support library's PagerAdapter: the pages of a ViewPager, with observers
// (the pager, a TabLayout) told when they change. Subclasses put a page into the pager.
package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /** Shows page {@code position} in {@code container} and takes the other pages out of view. */
    protected abstract void showPage(ViewGroup container, int position);

    /** Takes all of this adapter's pages out of {@code container}. */
    protected abstract void removePages(ViewGroup container);
}
