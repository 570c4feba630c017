// Stand-in for the (name-obfuscated) pager ViewGroup of a UI library: it holds every page of its
// adapter (a.a.a.e.q) as a child, lays the pages out side by side, each as wide as the pager,
// shows the current one through its horizontal scroll offset, and moves one page on a horizontal
// drag or fling.
package a.a.a.e;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import java.util.ArrayList;

import lib.ui.pager.callback.OnPageSelectedListener;

public class I extends ViewGroup {
    private static final int SETTLE_DURATION = 250;

    private q adapter;
    /** Page key objects by page position, as the adapter returned them. */
    private final ArrayList pages = new ArrayList();
    private int currentPage;
    private OnPageSelectedListener pageListener;

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private boolean dragging;
    private float dragStartX;
    private int dragStartScrollX;

    private final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postOnAnimation(this);
            }
        }
    };

    public I(Context context) {
        this(context, null);
    }

    public I(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public I(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Removes the pages of the previous adapter and creates every page of the new one, in adapter
     * order; page 0 becomes current.
     */
    public void setAdapter(q newAdapter) {
        if (adapter != null) {
            for (int i = pages.size() - 1; i >= 0; i--) {
                adapter.a(this, i, pages.get(i));
            }
        }
        pages.clear();
        adapter = newAdapter;
        currentPage = 0;
        stopSettling();
        scrollTo(0, 0);
        if (adapter != null) {
            int count = adapter.a();
            for (int i = 0; i < count; i++) {
                pages.add(adapter.a(this, i));
            }
        }
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(OnPageSelectedListener listener) {
        this.pageListener = listener;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows the page at once; the listener hears of it when the page changes. */
    public void setCurrentPage(int page) {
        goToPage(page, false);
    }

    private void goToPage(int page, boolean smooth) {
        if (pages.isEmpty()) {
            return;
        }
        page = Math.max(0, Math.min(page, pages.size() - 1));
        boolean changed = page != currentPage;
        currentPage = page;
        scrollToCurrentPage(smooth);
        if (changed && pageListener != null) {
            pageListener.onPageSelected(page);
        }
    }

    private void scrollToCurrentPage(boolean smooth) {
        stopSettling();
        int target = currentPage * getWidth();
        int dx = target - getScrollX();
        if (smooth && dx != 0) {
            scroller.startScroll(getScrollX(), 0, dx, 0, SETTLE_DURATION);
            postOnAnimation(settleStep);
        } else {
            scrollTo(target, 0);
        }
    }

    private void stopSettling() {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        removeCallbacks(settleStep);
    }

    /** Page position of a child view, or -1 when it holds none of the adapter's pages. */
    private int pageOf(View child) {
        if (adapter != null) {
            for (int i = 0; i < pages.size(); i++) {
                if (adapter.a(child, pages.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int paddingV = getPaddingTop() + getPaddingBottom();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - paddingV), heightMode);

        int maxHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }
        int height = heightMode == MeasureSpec.EXACTLY
                ? heightSize
                : resolveSize(Math.max(maxHeight + paddingV, getSuggestedMinimumHeight()), heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            // Every page fills the pager's height.
            childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height - paddingV), MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    child.measure(childWidthSpec, childHeightSpec);
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        int childHeight = b - t - getPaddingTop() - getPaddingBottom();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int page = pageOf(child);
            if (page < 0) {
                page = i;
            }
            int left = page * width + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + childWidth, getPaddingTop() + childHeight);
        }
        if (scroller.isFinished() && !dragging) {
            scrollTo(currentPage * width, 0);
        }
    }

    private void startDrag(float x) {
        dragging = true;
        stopSettling();
        dragStartX = x;
        dragStartScrollX = getScrollX();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private boolean isHorizontalDrag(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        return dx > touchSlop && dx > Math.abs(event.getY() - downY);
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void endDrag() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (pages.size() < 2) {
            return false;
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                dragging = false;
                trackVelocity(motionEvent);
                // A touch on a page that is still settling catches it.
                if (!scroller.isFinished()) {
                    startDrag(downX);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(motionEvent);
                if (!dragging && isHorizontalDrag(motionEvent)) {
                    startDrag(motionEvent.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
            default:
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (pages.size() < 2) {
            return false;
        }
        trackVelocity(motionEvent);
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                dragging = false;
                if (!scroller.isFinished()) {
                    startDrag(downX);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(motionEvent)) {
                    startDrag(motionEvent.getX());
                }
                if (dragging) {
                    int maxScroll = (pages.size() - 1) * getWidth();
                    int scrollX = dragStartScrollX + (int) (dragStartX - motionEvent.getX());
                    scrollTo(Math.max(0, Math.min(scrollX, maxScroll)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                float delta = motionEvent.getX() - downX;
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                int target = currentPage;
                boolean farEnough = Math.abs(delta) > getWidth() / 3;
                boolean fling = Math.abs(velocity) > minFlingVelocity && velocity * delta > 0;
                if (Math.abs(delta) > touchSlop && (farEnough || fling)) {
                    target = delta < 0 ? currentPage + 1 : currentPage - 1;
                }
                endDrag();
                goToPage(target, true);
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                scrollToCurrentPage(true);
                break;
            default:
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!scroller.isFinished()) {
            stopSettling();
            scrollTo(currentPage * getWidth(), 0);
        }
        super.onDetachedFromWindow();
    }
}
