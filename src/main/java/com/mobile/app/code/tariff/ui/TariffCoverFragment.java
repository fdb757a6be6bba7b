/*
 * Shows a paged, searchable list of tariff plans and a detail dialog for a tapped plan. initView
 * sends the first list request. Pull-to-refresh, load-more and search events then send it again.
 * This fragment is passed as the request callback, so replies come back through onSuccess or
 * onFailure. onSuccess branches on the reply type: a TariffCoverBean replaces or extends listData
 * depending on page, while a TariffDetailBean opens showDialog. Together, page and isSuccess
 * decide whether load-more asks for the next page or repeats the current one.
 */
package com.mobile.app.code.tariff.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobile.app.R;
import com.mobile.app.base.BaseSuperFragmentLazy;
import com.mobile.app.code.adapter.DialgoAdapter;
import com.mobile.app.code.adapter.TariffCoverAdapter;
import com.mobile.app.code.bean.SearchDetaBean;
import com.mobile.app.code.bean.TariffCoverBean;
import com.mobile.app.code.bean.TariffDetailBean;
import com.mobile.app.code.eventbus.EventCenter;
import com.mobile.app.http.RequestApi;
import com.mobile.app.http.RequestBack;
import com.mobile.app.utils.ToastUtil;
import com.mobile.app.utils.log.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TariffCoverFragment extends BaseSuperFragmentLazy implements RequestBack, BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener {

    /**
     * Created in initView, so it is null before that runs; showDialog never uses it.
     */
    private TariffCoverAdapter adapter;
    /**
     * Built lazily on the first detail dialog and reused by every later dialog.
     */
    private DialgoAdapter adapterDialog;

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page index sent with each list request; page 1 means the list is rebuilt instead
     * of appended to.
     */
    private int page = 1;
    private int limit = 15;
    /**
     * Empty text requests the unfiltered list; only a search event changes it.
     */
    private String searchText = "";

    /**
     * The adapter displays this list, but onSuccess may point the field at the reply's own list on
     * page 1.
     */
    private ArrayList<TariffCoverBean.PageBean.ListBean> listData;

    private boolean isFrist = true;

    /**
     * Set only when a reply brought at least one item, and cleared whenever page is reset or
     * advanced. onLoadMore reads it to decide whether to move on a page.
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
     * The bundle is left empty, so getBundleExtras reads no real "type" and extras.getInt returns
     * its default of 0.
     */
    public static TariffCoverFragment getFragment() {
        TariffCoverFragment fragment = new TariffCoverFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.test1;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        LogUtils.debug("mtag", "coverType:" + extras.getInt("type"));
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listData = new ArrayList<>();
        adapter = new TariffCoverAdapter(R.layout.item_tariff_cover, listData);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Request page 1 with the current search text; the reply fills the list through onSuccess.
        RequestApi.getInstance(getActivity()).getSetmeal(this, page, limit, searchText);
    }

    @Override
    protected void eventBusResult(EventCenter center) {
        // Only events with code 4 whose page is 0 restart the search here; events for other pages
        // are ignored.
        if (center.getEventCode() == 4) {
            SearchDetaBean s = (SearchDetaBean) center.getData();
            if (s.getPage() == 0) {
                searchText = s.getSearch();
                // A new search starts again from page 1, so the next reply replaces the list
                // rather than adding to it.
                page = 1;
                isSuccess = false;
                RequestApi.getInstance(getActivity()).getSetmeal(this, page, limit, searchText);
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
        if (outBean instanceof TariffCoverBean) {
            TariffCoverBean result = (TariffCoverBean) outBean;
            if (result.getPage() != null) {
                // A reply with a null page, a null list or an empty list still clears the rows on
                // page 1. On later pages it keeps what is shown, and isSuccess stays false so the
                // same page is asked for again.
                if (result.getPage().getList() != null && result.getPage().getList().size() > 0) {
                    ArrayList<TariffCoverBean.PageBean.ListBean> list = result.getPage().getList();
                    if (page == 1) {
                        listData.clear();
                        // The cleared old list is dropped and the reply's list becomes the backing
                        // data; setNewData below hands it to the adapter.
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
            // Runs for every list reply, including empty ones, so a page-1 reply with no items
            // shows an empty list.
            adapter.setNewData(listData);
            // The refresh and load-more spinners are ended on every reply; the call is skipped
            // when the bound view is null.
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        } else if (outBean instanceof TariffDetailBean) {
            TariffDetailBean t = (TariffDetailBean) outBean;
            showDialog(t.getData().getRelationList());
        }
    }


    @Override
    public void onFailure(int code, String errorMsg) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        ToastUtil.getInstance().show(getContext(), "请求失败:" + errorMsg);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter hides the field, so this.adapter is used to look up the tapped
        // row's setmealId.
        int setmealId = this.adapter.getData().get(position).getSetmealId();
        RequestApi.getInstance(getActivity()).getSetmealDetail(this, setmealId);
    }

    private void showDialog(List<TariffDetailBean.DataBean.RelationListBean> list) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invoice_layout, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(dialogView);
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        // Width and height come from the whole display. A 1080 by 1920 screen gives a dialog of
        // 972 by 1728 pixels below, since both are scaled by 0.9 and cut to int.
        int dWidth = d.getWidth();
        int dHeight = d.getHeight();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        window.setGravity(Gravity.CENTER);
        p.width = (int) (dWidth * 0.9);    //宽度设置为屏幕的0.9
        p.height = (int) (dHeight * 0.9);   //高度设置为屏幕的0.9
        window.setAttributes(p);     //设置生效
        // The dialog is shown before its list is filled; setNewData afterwards fills the already
        // visible RecyclerView.
        dialog.show();
        if (adapterDialog == null) {
            adapterDialog = new DialgoAdapter(R.layout.item_dialog);
        }
        RecyclerView recyclerView = dialogView.findViewById(R.id.dialogRecy);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapterDialog);
        // Replaces the rows left from any earlier dialog, because the same adapter is shared
        // between dialogs.
        adapterDialog.setNewData(list);
        ImageView clossIm = dialogView.findViewById(R.id.clossIm);
        TextView title = dialogView.findViewById(R.id.title);
        title.setText("套餐详情");
        clossIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Taps outside do not close the dialog, so the close icon's listener above is the way to
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Move to the next page only after the last reply brought items. For example, page 1
        // loads, so page becomes 2; if page 2 then comes back empty or fails, the next load-more
        // asks for page 2 again.
        if (isSuccess) {
            page++;
            isSuccess = false;
        }
        RequestApi.getInstance(getActivity()).getSetmeal(this, page, limit, searchText);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        LogUtils.debug("mtag", "我是下拉刷新");
        // Refresh always goes back to page 1 and keeps the current search text.
        page = 1;
        isSuccess = false;
        RequestApi.getInstance(getActivity()).getSetmeal(this, page, limit, searchText);
    }
}
