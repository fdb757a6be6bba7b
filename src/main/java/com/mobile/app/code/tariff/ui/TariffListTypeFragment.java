/*
 * Shows a paged, searchable list of tariff entries for the list type passed to getFragment.
 * initView reads that type from the arguments and sends the first request. Refresh, load-more and
 * search events for the same type send it again, and replies come back to this fragment's
 * onSuccess or onFailure. A page-1 reply replaces listData and later pages are appended. isSuccess
 * decides whether load-more advances the page or repeats it.
 */
package com.mobile.app.code.tariff.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobile.app.R;
import com.mobile.app.base.BaseSuperFragmentLazy;
import com.mobile.app.code.adapter.TariffListTypeAdapter;
import com.mobile.app.code.bean.SearchDetaBean;
import com.mobile.app.code.bean.TariffListTypeBean;
import com.mobile.app.code.eventbus.EventCenter;
import com.mobile.app.http.RequestApi;
import com.mobile.app.http.RequestBack;
import com.mobile.app.utils.ToastUtil;
import com.mobile.app.utils.log.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class TariffListTypeFragment extends BaseSuperFragmentLazy implements RequestBack, BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener {

    private TariffListTypeAdapter adapter;

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Declared here but never assigned in this class.
     */
    Unbinder unbinder;

    /**
     * One-based page index; page 1 rebuilds the list and higher pages append to it.
     */
    private int page = 1;
    private int limit = 15;
    private String searchText = "";

    private ArrayList<TariffListTypeBean.PageBean.ListBean> listData;
    /**
     * Set in initView from the "type" argument and sent with every getManifest request. It also
     * picks which search events this fragment answers.
     */
    private int listType = 0;
    private boolean isFrist = true;
    /**
     * Set only when a reply brought items; cleared whenever page is reset or advanced.
     */
    private boolean isSuccess = false;

    @Override
    protected boolean isRegisterEventBusHere() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The type is stored under "type", the key that initView and getBundleExtras read back.
     */
    public static TariffListTypeFragment getFragment(int listType) {
        TariffListTypeFragment fragment = new TariffListTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.test1;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        LogUtils.debug("mtag", "listType:" + extras.getInt("type"));
    }

    @Override
    protected void initView() {
        // This must run before the request below, which passes listType to the server.
        listType = getArguments().getInt("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listData = new ArrayList<>();
        adapter = new TariffListTypeAdapter(R.layout.item_tariff, listData);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        RequestApi.getInstance(getActivity()).getManifest(this, page, limit, searchText, listType);
    }

    @Override
    protected void eventBusResult(EventCenter center) {
        if (center.getEventCode() == 4) {
            SearchDetaBean s = (SearchDetaBean) center.getData();
            // Several instances can be registered at once; only the one whose listType equals the
            // event's page reacts. It then restarts from page 1 with the new text.
            if (s.getPage() == listType) {
                searchText = s.getSearch();
                page = 1;
                isSuccess = false;
                RequestApi.getInstance(getActivity()).getManifest(this, page, limit, searchText, listType);
            }
        }
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onFirstUserInvisible() {

    }

    @Override
    public void onSuccess(Object outBean) {
        if (outBean instanceof TariffListTypeBean) {
            TariffListTypeBean result = (TariffListTypeBean) outBean;
            if (result.getPage() != null) {
                // A null page, null list or empty list clears the rows on page 1 only. Later pages
                // keep what is shown, with isSuccess left false.
                if (result.getPage().getList() != null && result.getPage().getList().size() > 0) {
                    ArrayList<TariffListTypeBean.PageBean.ListBean> list = result.getPage().getList();
                    if (page == 1) {
                        listData.clear();
                        // The reply's own list becomes the backing data from here on; setNewData
                        // below gives it to the adapter.
                        listData = list;
                    } else {
                        listData.addAll(list);
                    }
                    isSuccess = true;
                    isFrist = false;
                } else {
                    if (page == 1) {
                        listData.clear();
                    }
                }
            } else {
                if (page == 1) {
                    listData.clear();
                }
            }
            // Runs for every list reply, then ends both spinners unless the bound view is null.
            adapter.setNewData(listData);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        // Shows a toast with the error text after the spinners are stopped, and leaves page and
        // listData unchanged.
        ToastUtil.getInstance().show(getContext(), "请求失败:" + errorMsg);
    }

    /**
     * Clicks on row children are received here, but nothing is done with them.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page moves on only after a reply with items; otherwise the same page is requested
        // again, e.g. an empty page 3 is followed by another request for page 3.
        if (isSuccess) {
            page++;
            isSuccess = false;
        }
        RequestApi.getInstance(getActivity()).getManifest(this, page, limit, searchText, listType);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh goes back to page 1 and keeps the current search text and listType.
        page = 1;
        isSuccess = false;
        RequestApi.getInstance(getActivity()).getManifest(this, page, limit, searchText, listType);
    }
}
