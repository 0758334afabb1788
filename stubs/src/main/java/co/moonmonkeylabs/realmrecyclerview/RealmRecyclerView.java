// Stand-in for realm-recyclerview's RealmRecyclerView: a vertical scrolling list of the rows its adapter makes,
// shown again whenever the adapter's results change. The layout attribute app:rrvEmptyLayoutId (declared in the
// app's res/values/attrs.xml) names a layout shown instead of the list while the results are empty.
package co.moonmonkeylabs.realmrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import io.realm.RealmBasedRecyclerViewAdapter;

public class RealmRecyclerView extends FrameLayout {

    private final ScrollView scrollView;
    private final LinearLayout rows;
    private View emptyView;
    private RealmBasedRecyclerViewAdapter adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showRows();
        }

        @Override
        public void onInvalidated() {
            showRows();
        }
    };

    public RealmRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rows, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int emptyAttr = getResources().getIdentifier("rrvEmptyLayoutId", "attr", context.getPackageName());
        if (emptyAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{emptyAttr});
            int emptyLayout = a.getResourceId(0, 0);
            a.recycle();
            if (emptyLayout != 0) {
                emptyView = LayoutInflater.from(context).inflate(emptyLayout, this, false);
                emptyView.setVisibility(GONE);
                addView(emptyView);
            }
        }
    }

    public void setAdapter(RealmBasedRecyclerViewAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        showRows();
    }

    private void showRows() {
        rows.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Every row is built anew on each change, with no old view passed in for reuse. The
            // library's list is a RecyclerView that only binds the rows on screen and recycles
            // their views.
            rows.addView(adapter.getView(i, null, rows));
        }
        if (emptyView != null) {
            // With no adapter set, the empty layout stays hidden and the empty scroll view is
            // shown instead.
            boolean empty = adapter != null && count == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            scrollView.setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
