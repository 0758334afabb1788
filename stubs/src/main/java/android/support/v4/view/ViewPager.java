// Stand-in for the support library's ViewPager: shows its adapter's current page (the adapter puts
// it in as a child), changes page on a horizontal swipe or setCurrentItem, and tells its
// OnPageChangeListeners and OnAdapterChangeListeners.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface OnAdapterChangeListener {

        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;

    private final List<OnPageChangeListener> pageListeners = new ArrayList<>();
    private final List<OnAdapterChangeListener> adapterListeners = new ArrayList<>();
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private final int touchSlop;
    private final int minFlingVelocity;

    private PagerAdapter adapter;
    private int currentItem;

    // Swipe tracking
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastX;
    private long lastTime;
    private float velocity;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(PagerAdapter newAdapter) {
        PagerAdapter oldAdapter = adapter;
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(adapterObserver);
            oldAdapter.removePages(this);
        }
        adapter = newAdapter;
        currentItem = 0;
        if (newAdapter != null) {
            // A pager with no id gets one here; the support library's fragment adapters throw for
            // a pager with no id.
            if (getId() == View.NO_ID) {
                setId(View.generateViewId());
            }
            newAdapter.registerDataSetObserver(adapterObserver);
            showCurrentPage();
        }
        for (OnAdapterChangeListener listener : new ArrayList<>(adapterListeners)) {
            listener.onAdapterChanged(this, oldAdapter, newAdapter);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (!pageListeners.contains(listener)) {
            pageListeners.add(listener);
        }
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        if (!adapterListeners.contains(listener)) {
            adapterListeners.add(listener);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem) {
            return;
        }
        // Switches at once, with no scroll animation and no scroll-state calls; the support
        // library smooth-scrolls after the first layout.
        currentItem = item;
        showCurrentPage();
        for (OnPageChangeListener listener : new ArrayList<>(pageListeners)) {
            listener.onPageSelected(item);
        }
        dispatchScrolled(item, 0f, 0);
    }

    private void showCurrentPage() {
        if (adapter != null && adapter.getCount() > 0) {
            adapter.showPage(this, currentItem);
        }
    }

    private void dataSetChanged() {
        int count = adapter.getCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        showCurrentPage();
    }

    private void dispatchScrolled(int position, float offset, int offsetPixels) {
        for (OnPageChangeListener listener : new ArrayList<>(pageListeners)) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    private void dispatchStateChanged(int state) {
        for (OnPageChangeListener listener : new ArrayList<>(pageListeners)) {
            listener.onPageScrollStateChanged(state);
        }
    }

    // Layout: every child (the current page's view) fills the pager.

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        boolean unspecifiedHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int height = getDefaultSize(0, heightMeasureSpec);
        int childHeightSpec = unspecifiedHeight
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), childHeightSpec);
                tallest = Math.max(tallest, child.getMeasuredHeight());
            }
        }
        // With an unspecified height, the pager takes its tallest page's height; the support
        // library's pager measures 0 high there.
        if (unspecifiedHeight) {
            height = tallest + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(getPaddingLeft(), getPaddingTop(), right, bottom);
            }
        }
    }

    // Swiping: a horizontal drag moves the page with the finger; on release it goes to the next or
    // previous page if dragged a third of the width or flung, otherwise back.

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfSwiping(ev);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfSwiping(ev);
                }
                if (dragging) {
                    drag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    drag(ev);
                    float dx = lastX - downX;
                    float distance = Math.max(getWidth() / 3f, touchSlop);
                    int target = currentItem;
                    if (dx < 0 && (-dx > distance || velocity < -minFlingVelocity)) {
                        target++;
                    } else if (dx > 0 && (dx > distance || velocity > minFlingVelocity)) {
                        target--;
                    }
                    settle(target);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle(currentItem);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void startTracking(MotionEvent ev) {
        downX = lastX = ev.getX();
        downY = ev.getY();
        lastTime = ev.getEventTime();
        velocity = 0f;
        dragging = false;
    }

    private void startDragIfSwiping(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        if (dx > touchSlop && dx > dy) {
            dragging = true;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            dispatchStateChanged(SCROLL_STATE_DRAGGING);
        }
    }

    private void drag(MotionEvent ev) {
        float x = ev.getX();
        long dt = ev.getEventTime() - lastTime;
        if (dt > 0) {
            velocity = (x - lastX) * 1000f / dt;
        }
        lastX = x;
        lastTime = ev.getEventTime();

        float offset = x - downX;
        // Dragging past the first or last page does not move it here; the support library shows an
        // edge glow instead.
        if ((currentItem == 0 && offset > 0) || (currentItem == adapter.getCount() - 1 && offset < 0)) {
            offset = 0;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(offset);
        }
        int width = Math.max(getWidth(), 1);
        float scroll = currentItem * width - offset;
        int position = (int) Math.floor(scroll / width);
        int pixels = (int) (scroll - position * width);
        dispatchScrolled(position, pixels / (float) width, pixels);
    }

    private void settle(int target) {
        dragging = false;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(0);
        }
        dispatchStateChanged(SCROLL_STATE_SETTLING);
        int before = currentItem;
        setCurrentItem(target);
        if (currentItem == before) {
            dispatchScrolled(currentItem, 0f, 0);
        }
        dispatchStateChanged(SCROLL_STATE_IDLE);
    }
}
