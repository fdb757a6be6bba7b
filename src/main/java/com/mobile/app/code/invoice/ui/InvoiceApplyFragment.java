/*
 * Shows a paged list of invoice applications with pull-to-refresh. It requests pages of 15 through
 * RequestApi and gets the results back in onSuccess or onFailure. The fields page, searchText and
 * isSuccess are shared by the refresh, load-more and event-bus paths. A refresh, a matching search
 * event or a reload event resets page to 1, and onLoadMore moves to the next page only after the
 * previous request returned rows. Page 1 results replace the shown rows and later pages are
 * appended to them.
 */
package com.mobile.app.code.invoice.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobile.app.R;
import com.mobile.app.base.BaseSuperFragmentLazy;
import com.mobile.app.code.adapter.TariffApplyAdapter;
import com.mobile.app.code.bean.InvoiceApplyBean;
import com.mobile.app.code.bean.SearchDetaBean;
import com.mobile.app.code.eventbus.EventCenter;
import com.mobile.app.http.RequestApi;
import com.mobile.app.http.RequestBack;
import com.mobile.app.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class InvoiceApplyFragment extends BaseSuperFragmentLazy implements RequestBack, BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener {

    private TariffApplyAdapter adapter;
    private ArrayList<InvoiceApplyBean.PageBean.ListBean> listData;
    private int page = 1;
    private int limit = 15;
    private String searchText = "";
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The arguments bundle is empty, so the fragment takes no parameters.
     */
    public static InvoiceApplyFragment getFragment() {
        InvoiceApplyFragment fragment = new InvoiceApplyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean isFrist = true;
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.test1;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listData = new ArrayList<>();
        adapter = new TariffApplyAdapter(R.layout.item_invoice_apply, listData);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The first page is requested as soon as the views are set up, with an empty search text,
        // so the list fills without waiting for a pull.
        RequestApi.getInstance(getActivity()).getApplyapproval(this, page, limit, searchText);
    }

    @Override
    protected boolean isRegisterEventBusHere() {
        return true;
    }

    @Override
    protected void eventBusResult(EventCenter eventCenter) {
        // Code 5 carries a SearchDetaBean from the hosting screen's search button. Its page is the
        // one-based tab index, and 3 is this fragment's tab, so searches typed on the other two
        // tabs are ignored here.
        if (eventCenter.getEventCode() == 5) {
            SearchDetaBean searchDetaBean = (SearchDetaBean) eventCenter.getData();
            if (searchDetaBean.getPage() == 3) {
                searchText = searchDetaBean.getSearch();
                page = 1;
                isSuccess = false;
                RequestApi.getInstance(getActivity()).getApplyapproval(this, page, limit, searchText);
            }
        } else if (eventCenter.getEventCode() == 7) {
            // The reload is unfiltered, and so are later refresh and load-more calls.
            searchText = "";
            page = 1;
            isSuccess = false;
            RequestApi.getInstance(getActivity()).getApplyapproval(this, page, limit, "");
        }
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof InvoiceApplyBean) {
            InvoiceApplyBean bean = (InvoiceApplyBean) o;

            if (bean.getPage() != null) {
                if (bean.getPage().getList() != null && bean.getPage().getList().size() > 0) {
                    ArrayList<InvoiceApplyBean.PageBean.ListBean> list = bean.getPage().getList();
                    // On page 1 the old rows are cleared and the received list becomes the backing
                    // list. On later pages rows are appended: page 2 with 15 rows after a first
                    // page of 15 gives 30.
                    if (page == 1) {
                        listData.clear();
                        listData = list;
                    } else {
                        listData.addAll(list);
                    }
                    // Set only when rows arrived, which lets the next load-more advance the page.
                    isSuccess = true;
                    isFrist = false;
                    adapter.setNewData(listData);

                } else {
                    // An empty or missing page empties the list only for a first-page request. A
                    // search with no hits shows nothing, while an empty later page keeps the rows
                    // already shown.
                    if (page == 1) {
                        listData.clear();
                    }
                }
            } else {
                if (page == 1) {
                    listData.clear();
                }
            }
            adapter.setNewData(listData);
            // Both indicators are stopped because this one callback serves refresh and load-more
            // alike.
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // page and isSuccess are left as they are, so the next load-more asks for the same page
        // again.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        ToastUtil.getInstance().show(getContext(), "请求失败:" + message);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onFirstUserInvisible() {

    }

    private boolean isSuccess = false;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Trace: page 1 returns rows and isSuccess is true, so load-more requests page 2 and
        // clears the flag. If page 2 comes back empty or fails, the flag stays false and the next
        // load-more requests page 2 again.
        if (isSuccess) {
            page++;
            isSuccess = false;
        }
        RequestApi.getInstance(getActivity()).getApplyapproval(this, page, limit, searchText);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Keeps the current searchText, so a pull refreshes the filtered list from its first page.
        page = 1;
        isSuccess = false;
        RequestApi.getInstance(getActivity()).getApplyapproval(this, page, limit, searchText);
    }

}
