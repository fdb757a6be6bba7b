/*
 * Shows a paged, searchable three-column grid of list items fetched with getManifest for the one
 * list type given when the fragment was created. The type comes from the "type" argument set by
 * getFragment, is read in initView, and is sent with every list request. Refresh, load-more and
 * code 6 search events whose page field equals that type change the shared page, searchText and
 * isSuccess fields and send the request again. onSuccess merges replies into listData. Tapping the
 * add view posts event code 3 with the whole row; tapping a row requests its detail by manifestId,
 * and a ManifestBean reply with data opens a dialog filling its fields.
 */
package com.mobile.app.code.patient.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobile.app.R;
import com.mobile.app.base.BaseSuperFragmentLazy;
import com.mobile.app.code.adapter.DialgoAdapter;
import com.mobile.app.code.adapter.TariffListTypeAdapter;
import com.mobile.app.code.bean.ManifestBean;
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

import org.greenrobot.eventbus.EventBus;

public class PatientTariffTypeFragment extends BaseSuperFragmentLazy implements RequestBack, BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TariffListTypeAdapter adapter;
    private ArrayList<TariffListTypeBean.PageBean.ListBean> listData;
    private int page = 1;
    private int limit = 15;
    private String searchText = "";
    /**
     * Set from the "type" argument in initView. It is sent with every getManifest call and also
     * chooses which search events this fragment handles.
     */
    private int listType = 0;
    Unbinder unbinder;
    /**
     * True once the last requested page returned items; onLoadMore checks it to choose between the
     * next page and the same page again.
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

    public static PatientTariffTypeFragment getFragment(int type) {
        PatientTariffTypeFragment fragment = new PatientTariffTypeFragment();
        Bundle bundle = new Bundle();
        // Stored under "type" so initView can read it back as listType; each instance shows one
        // type.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Only logged here; initView reads the same argument again and keeps it.
        int type = bundle.getInt("type");
        LogUtils.debug("mtag", "listType:" + type);
    }

    @Override
    protected void initView() {
        // Must be read before the first getManifest call, because the type is one of its
        // parameters.
        listType = getArguments().getInt("type");
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        listData = new ArrayList<>();
        adapter = new TariffListTypeAdapter(R.layout.item_patient_tariff, listData);
        adapter.setPatient(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        RequestApi.getInstance(getActivity()).getManifest(this, page, limit, searchText, listType);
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
            // Only the fragment whose listType equals the event's page field reloads; its siblings
            // ignore the event. Going back to page 1 with isSuccess false makes the reply replace
            // the grid.
            if (data.getPage() == listType) {
                searchText = data.getSearch();
                page = 1;
                isSuccess = false;
                RequestApi.getInstance(getActivity()).getManifest(this, page, limit, searchText, listType);
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof TariffListTypeBean) {
            TariffListTypeBean data = (TariffListTypeBean) result;
            if (data.getPage() != null) {
                if (data.getPage().getList() != null && data.getPage().getList().size() > 0) {
                    ArrayList<TariffListTypeBean.PageBean.ListBean> list = data.getPage().getList();
                    // Page 1 takes the reply list as is; later pages append, e.g. 15 rows become
                    // 30 after one load-more.
                    if (page == 1) {
                        listData.clear();
                        listData = list;
                    } else {
                        listData.addAll(list);
                    }
                    isSuccess = true;
                } else {
                    // An empty or missing list clears only on page 1, so a search with no hits
                    // shows an empty grid. An empty later page keeps the rows and leaves isSuccess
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
            // Runs for every TariffListTypeBean reply, even an empty one. Both indicators are
            // finished because the reply does not say which gesture started it.
            adapter.setNewData(listData);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        } else if (result instanceof ManifestBean) {
            ManifestBean manifestBean = (ManifestBean) result;
            ManifestBean.DataBean data = manifestBean.getData();
            // A detail reply without data opens no dialog.
            if (data != null)
                showDialog(data);
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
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
                // Unlike the package grid, the event carries the whole row object, with the tapped
                // view attached through setView.
                TariffListTypeBean.PageBean.ListBean listBean = this.adapter.getData().get(position);
                // 3: hand the selected list item to the activity
                EventCenter<Object> eventCenter = new EventCenter<>(3, listBean);
                eventCenter.setView(view);
                EventBus.getDefault().post(eventCenter);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TariffListTypeBean.PageBean.ListBean listBean = this.adapter.getData().get(position);
        // Fetches the detail by manifestId; the reply comes back through onSuccess as a
        // ManifestBean.
        RequestApi.getInstance(getActivity()).getManifestDetailinfo(this, listBean.getManifestId());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: page 1 returns items, so isSuccess is true and load-more requests page 2. If
        // page 2 fails or is empty, the next load-more asks for page 2 again.
        if (isSuccess) {
            page++;
            isSuccess = false;
        }
        RequestApi.getInstance(getActivity()).getManifest(this, page, limit, searchText, listType);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Keeps searchText and listType, so a pull-down reloads the current search of this type
        // from page 1.
        page = 1;
        isSuccess = false;
        RequestApi.getInstance(getActivity()).getManifest(this, page, limit, searchText, listType);
    }

    private DialgoAdapter adapterDialog;

    private void showDialog(ManifestBean.DataBean data) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_manifest_layout, null);
        final Dialog dialog = new Dialog(getContext(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        WindowManager m = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        // The dialog is sized to 90% of the default display in each direction, e.g. 1080x1920
        // gives 972x1728.
        int width = d.getWidth();
        int hegiht = d.getHeight();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);   //位于屏幕中心
        p.width = (int) (width * 0.9);
        p.height = (int) (hegiht * 0.9);
        dialogWindow.setAttributes(p);
        dialog.show();

        // Optional text fields change a view only when the value is non-empty, so the layout's own
        // text stays otherwise. The type and price are always set through string concatenation,
        // which renders a null name as "null".
        if (!TextUtils.isEmpty(data.getProjectName())) {
            TextView name = view.findViewById(R.id.name);
            name.setText(data.getProjectName());
        }
        TextView type = view.findViewById(R.id.type);
        type.setText("" + data.getManifestTypeName());

        TextView title = view.findViewById(R.id.title);
        // The title is the type name followed by a fixed suffix, so a null type name also shows as
        // "null" in the title.
        title.setText(data.getManifestTypeName() + "详情");
        TextView money = view.findViewById(R.id.money);
        money.setText("" + data.getUnitPrice());

        TextView unit = view.findViewById(R.id.unit);
        if (!TextUtils.isEmpty(data.getUnitId())) {
            unit.setText(data.getUnitId());
        }

        TextView facture = view.findViewById(R.id.facture);
        if (!TextUtils.isEmpty(data.getManufacturer())) {
            facture.setText(data.getManufacturer());
        }

        TextView model = view.findViewById(R.id.model);
        if (!TextUtils.isEmpty(data.getSpecifications())) {
            model.setText(data.getSpecifications());
        }

        TextView startTime = view.findViewById(R.id.startTime);
        if (!TextUtils.isEmpty(data.getProductionDate())) {
            startTime.setText(data.getProductionDate());
        }

        TextView endTime = view.findViewById(R.id.endTime);
        if (!TextUtils.isEmpty(data.getFailureDate())) {
            endTime.setText(data.getFailureDate());
        }

        ImageView clossIm = view.findViewById(R.id.clossIm);
        View sure = view.findViewById(R.id.sure);
        // The confirm button and the close icon each dismiss the dialog; nothing from it is
        // returned to the fragment.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        clossIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
    }
}
