/*
 * Shows a paged, searchable three-column grid of packages fetched with getSetmeal, 15 per page,
 * and reacts to taps on it. initView sends the first request. Refresh, load-more and search events
 * (code 6 with page 0) change the shared page, searchText and isSuccess fields and send the same
 * request again. onSuccess merges each reply into listData before giving it to the adapter.
 * Tapping an item requests its detail, and a TariffDetailBean reply opens a dialog listing its
 * relations; tapping the add view posts event code 2. Both reply types arrive through the one
 * onSuccess callback and are told apart with instanceof.
 */
package com.mobile.app.code.patient.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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

import org.greenrobot.eventbus.EventBus;

public class PatientTariffCoverFragment extends BaseSuperFragmentLazy implements RequestBack, BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    private TariffCoverAdapter adapter;
    /**
     * On page 1 this field is replaced by the reply's own list instance, which is then given to
     * the adapter; later pages are appended to it.
     */
    private ArrayList<TariffCoverBean.PageBean.ListBean> listData;
    /**
     * One-based page index sent with every getSetmeal call; refresh and search set it back to 1,
     * and only onLoadMore advances it.
     */
    private int page = 1;
    private int limit = 15;
    /**
     * Sent with every request and kept across refresh and load-more, so paging stays inside the
     * current search; only a code 6 event changes it.
     */
    private String searchText = "";
    private boolean isFrist = true;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * True once the last requested page returned items. onLoadMore checks it to choose between
     * moving to the next page and asking for the same page again.
     */
    private boolean isSuccess = false;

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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.test1;
    }

    public static PatientTariffCoverFragment getFragment() {
        PatientTariffCoverFragment fragment = new PatientTariffCoverFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Only logged; getFragment puts no "type" key, so Bundle.getInt returns its default of 0.
        int coverType = bundle.getInt("type");
        LogUtils.debug("mtag", "coverType:" + coverType);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        listData = new ArrayList<>();
        adapter = new TariffCoverAdapter(R.layout.item_patient_tariff, listData);
        adapter.setPatient(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Initial load: page 1, limit 15, empty search. The reply is handled in onSuccess.
        RequestApi.getInstance(getActivity()).getSetmeal(this, page, limit, searchText);
    }

    @Override
    protected boolean isRegisterEventBusHere() {
        return true;
    }

    @Override
    protected void eventBusResult(EventCenter eventCenter) {
        // 6: search request from the tariff search page
        if (eventCenter.getEventCode() == 6) {
            SearchDetaBean data = (SearchDetaBean) eventCenter.getData();
            // Only search events whose page field is 0 apply here; the type fragment matches the
            // same field against its listType. Resetting page and isSuccess makes the reply
            // replace the grid instead of being appended to it.
            if (data.getPage() == 0) {
                searchText = data.getSearch();
                page = 1;
                isSuccess = false;
                RequestApi.getInstance(getActivity()).getSetmeal(this, page, limit, searchText);
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof TariffCoverBean) {
            TariffCoverBean data = (TariffCoverBean) result;
            if (data.getPage() != null) {
                if (data.getPage().getList() != null && data.getPage().getList().size() > 0) {
                    ArrayList<TariffCoverBean.PageBean.ListBean> list = data.getPage().getList();
                    // Page 1 drops the old rows and takes the reply list as is; any later page
                    // appends, e.g. 15 + 15 rows after the second load-more.
                    if (page == 1) {
                        listData.clear();
                        listData = list;
                    } else {
                        listData.addAll(list);
                    }
                    isSuccess = true;
                    isFrist = false;
                } else {
                    // An empty or missing list clears the grid only on page 1, so a search with no
                    // hits shows nothing. An empty later page keeps the rows and leaves isSuccess
                    // false.
                    if (page == 1) {
                        listData.clear();
                    }
                }
            } else {
                if (page == 1) {
                    listData.clear();
                }
            }
            // Runs for every TariffCoverBean reply, even an empty one. Both indicators are
            // finished because the reply does not say whether a refresh or a load-more started it.
            adapter.setNewData(listData);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        } else if (result instanceof TariffDetailBean) {
            TariffDetailBean detailBean = (TariffDetailBean) result;
            // A detail reply comes from onItemClick; its relation list fills the dialog.
            List<TariffDetailBean.DataBean.RelationListBean> relationList = detailBean.getData().getRelationList();
            showDialog(relationList);
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // page and isSuccess are left unchanged, so the next load-more asks for the page that
        // failed.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        ToastUtil.getInstance().show(getContext(), "请求失败:" + error_msg);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.add:
                // Reads the row from the adapter's current data at the tapped position. The event
                // carries only the setmealId, with the tapped view attached through setView.
                TariffCoverBean.PageBean.ListBean listBean = this.adapter.getData().get(position);
                // 2: hand the selected package id to the activity
                EventCenter<Object> eventCenter = new EventCenter<>(2, listBean.getSetmealId());
                eventCenter.setView(view);
                EventBus.getDefault().post(eventCenter);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TariffCoverBean.PageBean.ListBean listBean = this.adapter.getData().get(position);
        // Fetches the detail by setmealId; the reply comes back through onSuccess as a
        // TariffDetailBean.
        RequestApi.getInstance(getActivity()).getSetmealDetail(this, listBean.getSetmealId());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: page 1 returns items, so isSuccess is true and load-more requests page 2. If
        // page 2 fails or comes back empty, isSuccess stays false and the next load-more asks for
        // page 2 again rather than page 3.
        if (isSuccess) {
            page++;
            isSuccess = false;
        }
        RequestApi.getInstance(getActivity()).getSetmeal(this, page, limit, searchText);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        LogUtils.debug("mtag", "我是下拉刷新");
        // Keeps searchText, so a pull-down reloads the current search from its first page.
        page = 1;
        isSuccess = false;
        RequestApi.getInstance(getActivity()).getSetmeal(this, page, limit, searchText);
    }

    /**
     * Created once and reused; each dialog attaches it to its own RecyclerView and replaces its
     * data.
     */
    private DialgoAdapter adapterDialog;

    private void showDialog(List<TariffDetailBean.DataBean.RelationListBean> list) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invoice_layout, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        WindowManager m = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        // The dialog is sized to 90% of the default display in each direction, e.g. 1080x1920
        // gives 972x1728, with the int cast dropping fractions.
        int width = d.getWidth();
        int hegiht = d.getHeight();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);   //位于屏幕中心
        p.width = (int) (width * 0.9);
        p.height = (int) (hegiht * 0.9);
        dialogWindow.setAttributes(p);
        dialog.show();

        if (adapterDialog == null) {
            adapterDialog = new DialgoAdapter(R.layout.item_dialog);
        }
        RecyclerView dialogRecy = view.findViewById(R.id.dialogRecy);
        dialogRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        dialogRecy.setAdapter(adapterDialog);
        adapterDialog.setNewData(list);

        ImageView clossIm = view.findViewById(R.id.clossIm);
        TextView title = view.findViewById(R.id.title);
        title.setText("套餐详情");
        clossIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Touches outside the dialog do not close it; the close icon does.
        dialog.setCanceledOnTouchOutside(false);
    }
}
