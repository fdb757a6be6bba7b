package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A small replacement of SmartRefreshLayout's OnRefreshLoadMoreListener, written from this app's
 * callers: told when the user pulls the list down at its top (refresh) or up at its end (load more).
 */
public interface OnRefreshLoadMoreListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
