// Stand-in for the SmartRefresh 1.x layout: wraps one content view in the support library's
// SwipeRefreshLayout, which does the pull-down (-> OnRefreshListener); a pull-up or a fling that
// reaches the end of the content (its list or scroll view can't scroll down) -> OnLoadMoreListener.
// The header view (unless it is the MaterialHeader spinner) and the footer view show as strips at
// the top and bottom while a refresh or load-more runs.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final SwipeRefreshLayout swipe;
    private View content, header, footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loading, internalAdd, armed, draggingUp, refreshNotified;
    private float downY;
    private final int touchSlop;

    private final Runnable endRefresh = new Runnable() {
        @Override
        public void run() {
            swipe.setRefreshing(false);
            refreshNotified = false;
            if (header != null) header.setVisibility(GONE);
        }
    };
    private final Runnable endLoadMore = new Runnable() {
        @Override
        public void run() {
            loading = false;
            if (footer != null) footer.setVisibility(GONE);
        }
    };
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // A drag or fling upwards that scrolled the content to its end.
            View t = scrollTarget();
            if (draggingUp && t != null && t.canScrollVertically(-1)) tryLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        swipe = new SwipeRefreshLayout(context);
        addInternal(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fireRefresh();
            }
        });
        swipe.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                View t = scrollTarget();
                return t != null && t.canScrollVertically(-1);
            }
        });
    }

    /** Once per refresh: on the release that starts it, or when the spinner's animation ends. */
    private void fireRefresh() {
        if (refreshNotified) return;
        refreshNotified = true;
        if (header != null && !(header instanceof MaterialHeader)) header.setVisibility(VISIBLE);
        if (refreshListener != null) refreshListener.onRefresh(this);
        else finishRefresh(1000);
    }

    /** The content view (from XML or code) goes into the SwipeRefreshLayout. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (internalAdd || content != null) {
            super.addView(child, index, params);
        } else {
            content = child;
            swipe.addView(child, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void addInternal(View v, LayoutParams lp) {
        internalAdd = true;
        try {
            super.addView(v, -1, lp);
        } finally {
            internalAdd = false;
        }
    }

    /**
     * Any View is accepted here and is only shown as a strip at the top while a refresh runs,
     * whereas the library's setRefreshHeader takes a RefreshHeader, which it moves with the pull
     * and drives through the refresh's states.
     */
    public RefreshLayout setRefreshHeader(View headerView) {
        if (header != null) removeView(header);
        header = headerView;
        if (header != null) {
            header.setVisibility(GONE);
            addInternal(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        return this;
    }

    /**
     * As with the header, any View is accepted and is only shown at the bottom while a load-more
     * runs; the library's setRefreshFooter takes a RefreshFooter, which it moves with the pull-up.
     */
    public RefreshLayout setRefreshFooter(View footerView) {
        if (footer != null) removeView(footer);
        footer = footerView;
        if (footer != null) {
            footer.setVisibility(loading ? VISIBLE : GONE);
            addInternal(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayMs) {
        if (delayMs <= 0) endRefresh.run();
        else postDelayed(endRefresh, delayMs);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // success is ignored and the refresh ends at once, whereas the library hands success to
        // its header, which can show a failed state before closing.
        removeCallbacks(endRefresh);
        endRefresh.run();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayMs) {
        if (delayMs <= 0) endLoadMore.run();
        else postDelayed(endLoadMore, delayMs);
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                armed = true;
                draggingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = downY - ev.getY();
                if (dy > touchSlop) {
                    draggingUp = true;
                    if (armed && tryLoadMore()) armed = false;
                } else if (dy < -touchSlop) {
                    draggingUp = false;
                }
                break;
            default:
                break;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && swipe.isRefreshing()) {
            fireRefresh();   // the pull was released past the trigger point
        }
        return handled;
    }

    private boolean tryLoadMore() {
        if (loadMoreListener == null || loading || swipe.isRefreshing() || !isShown()) return false;
        View t = scrollTarget();
        if (t != null && t.canScrollVertically(1)) return false;
        loading = true;
        draggingUp = false;   // one load per gesture or fling
        if (footer == null) setRefreshFooter(new ClassicsFooter(getContext()));
        footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
        return true;
    }

    /** The first visible scrolling view inside the content, else the content itself. */
    private View scrollTarget() {
        if (content == null) return null;
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v.getVisibility() != VISIBLE) continue;
            if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                    || v instanceof NestedScrollView || v instanceof ScrollingView || v instanceof WebView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) queue.add(g.getChildAt(i));
            }
        }
        return content;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }
}
