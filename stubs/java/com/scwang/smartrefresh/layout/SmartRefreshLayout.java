package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout (no registry serves it here): a layout around one scrolling content view. Pulling
 * the content down at its top, or up at its end, moves it with the finger; released past the trigger distance it
 * starts a refresh or a load more and tells the listener, until the caller finishes it. The one-letter members are
 * the names the tree calls: a(listener) sets a listener, c(boolean) turns load more on or off, d() finishes loading
 * more, e() finishes refreshing, f() and g() say whether it is loading more or refreshing.
 */
public class SmartRefreshLayout extends FrameLayout {
    public OnRefreshListener refreshListener;
    public OnLoadMoreListener loadMoreListener;
    public boolean enableLoadMore = true;
    public boolean refreshing;
    public boolean loading;
    public final int touchSlop;
    public final float triggerDistance;
    public float downY;
    public boolean dragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public SmartRefreshLayout a(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout a(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout c(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout d() {
        loading = false;
        content().setTranslationY(0);
        return this;
    }

    public SmartRefreshLayout e() {
        refreshing = false;
        content().setTranslationY(0);
        return this;
    }

    public boolean f() {
        return loading;
    }

    public boolean g() {
        return refreshing;
    }

    public View content() {
        return getChildAt(getChildCount() - 1);
    }

    /** Whether a drag of dy (down positive) starts a pull: at the content's top for refresh, at its end for more. */
    public boolean canPull(float dy) {
        if (refreshing || loading || Math.abs(dy) <= touchSlop) {
            return false;
        }
        return dy > 0 ? !content().canScrollVertically(-1)
                : enableLoadMore && !content().canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - downY)) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float offset = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || canPull(ev.getY() - downY)) {
                    dragging = true;
                    content().setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = dragging && ev.getActionMasked() == MotionEvent.ACTION_UP;
                dragging = false;
                if (release && offset >= triggerDistance) {
                    refreshing = true;
                    content().setTranslationY(triggerDistance);
                    if (refreshListener != null) refreshListener.onRefresh(this);
                } else if (release && -offset >= triggerDistance && enableLoadMore) {
                    loading = true;
                    content().setTranslationY(-triggerDistance);
                    if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
                } else {
                    content().setTranslationY(0);
                }
                return true;
            default:
                return true;
        }
    }
}
