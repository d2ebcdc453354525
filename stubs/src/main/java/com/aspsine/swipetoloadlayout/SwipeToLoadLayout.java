// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served by any registry): a
// layout holding a scrolling target (id swipe_target) with an optional header above it
// (swipe_refresh_header, shown only while refreshing) and footer below it
// (swipe_load_more_footer, shown only while loading more). Pulling down when the target is at its
// top starts a refresh; pulling up when it is at its bottom starts loading more.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private View mHeader;
    private View mTarget;
    private View mFooter;

    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeader = findChild("swipe_refresh_header");
        mTarget = findChild("swipe_target");
        mFooter = findChild("swipe_load_more_footer");
        setShown(mHeader, false);
        setShown(mFooter, false);
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private void setShown(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        int childWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(),
                MeasureSpec.EXACTLY);
        int targetHeight = height - getPaddingTop() - getPaddingBottom();
        targetHeight -= measureEdge(mHeader, childWidthSpec, heightMeasureSpec);
        targetHeight -= measureEdge(mFooter, childWidthSpec, heightMeasureSpec);
        if (mTarget != null) {
            mTarget.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(Math.max(targetHeight, 0),
                    MeasureSpec.EXACTLY));
        }
    }

    /** Measures a shown header or footer and returns its height (0 when absent or hidden). */
    private int measureEdge(View child, int childWidthSpec, int heightMeasureSpec) {
        if (child == null || child.getVisibility() == GONE) {
            return 0;
        }
        child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec,
                getPaddingTop() + getPaddingBottom(), child.getLayoutParams().height));
        return child.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        top = layoutChild(mHeader, top);
        top = layoutChild(mTarget, top);
        layoutChild(mFooter, top);
    }

    private int layoutChild(View child, int top) {
        if (child == null || child.getVisibility() == GONE) {
            return top;
        }
        int left = getPaddingLeft();
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        return top + child.getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        return true;
    }

    /**
     * Follows a gesture; a vertical drag past the touch slop towards an edge the target can't
     * scroll past starts a refresh (down) or loading more (up). Returns whether the gesture is
     * taken.
     */
    private boolean trackDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mTarget != null && !mRefreshing && !mLoadingMore) {
                    float dy = ev.getY() - mDownY;
                    // Starts a refresh as soon as the drag passes the touch slop, before the
                    // finger lifts, unlike SwipeToLoadLayout, which starts one only on release
                    // past the refresh trigger offset.
                    if (dy > mTouchSlop && mRefreshEnabled && !mTarget.canScrollVertically(-1)) {
                        mDragging = true;
                        setRefreshing(true);
                    } else if (dy < -mTouchSlop && mLoadMoreEnabled && !mTarget.canScrollVertically(1)) {
                        mDragging = true;
                        setLoadingMore(true);
                    }
                }
                return mDragging;
            default:
                boolean dragged = mDragging;
                mDragging = false;
                return dragged;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /** true starts a refresh (calling onRefresh) unless one is under way; false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing) {
            return;
        }
        mRefreshing = refreshing;
        // Only shows or hides the header, with no drag offset or animation, unlike
        // SwipeToLoadLayout, which slides it in with the finger.
        setShown(mHeader, refreshing);
        if (refreshing && mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    /** true starts loading more (calling onLoadMore) unless it is under way; false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == mLoadingMore) {
            return;
        }
        mLoadingMore = loadingMore;
        setShown(mFooter, loadingMore);
        if (loadingMore && mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }
}
