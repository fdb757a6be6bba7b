package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A small replacement of SmartRefreshLayout's RefreshLayout interface, written from this app's
 * callers: the layout handed to OnRefreshLoadMoreListener.
 */
public interface RefreshLayout {
    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    void finishRefresh();

    void finishLoadMore();
}
