package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A small replacement of SmartRefreshLayout, written from this app's callers: a FrameLayout around
 * one list. A vertical drag of at least the trigger distance, released, calls onRefresh when it
 * pulled down and the list cannot scroll up (it is at its top), or onLoadMore when it pulled up and
 * the list cannot scroll down (it is at its end). While a refresh or load is running no new one
 * starts, until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /**
     * The pull needed to refresh or load more, in dp.
     */
    private static final int TRIGGER_DP = 60;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private OnRefreshLoadMoreListener mListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (TRIGGER_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    @Override
    public void finishRefresh() {
        mRefreshing = false;
    }

    @Override
    public void finishLoadMore() {
        mLoading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Take the gesture from the list only where the list itself cannot scroll.
                if (dy > mTouchSlop && !canContentScroll(-1)) {
                    return true;
                }
                if (dy < -mTouchSlop && !canContentScroll(1)) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - mDownY;
                if (dy >= mTriggerDistance && !canContentScroll(-1)) {
                    startRefresh();
                } else if (dy <= -mTriggerDistance && !canContentScroll(1)) {
                    startLoadMore();
                }
                break;
        }
        return true;
    }

    private boolean canContentScroll(int direction) {
        View content = getChildAt(0);
        return content != null && content.canScrollVertically(direction);
    }

    private void startRefresh() {
        if (mRefreshing || mLoading || mListener == null) {
            return;
        }
        mRefreshing = true;
        mListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (mRefreshing || mLoading || mListener == null) {
            return;
        }
        mLoading = true;
        mListener.onLoadMore(this);
    }
}
