/*
 * Lists service records page by page in a RecyclerView with pull-to-refresh, load-more and a
 * keyword search, and opens either a detail dialog or a patient page for each row. onCreate binds
 * the views, registers on EventBus, sets up the adapter and asks RequestApi for page 1. Every
 * request passes this activity as callback, and onSuccess tells a list reply from a detail reply
 * by its type. The page, searchText and isSuccess fields are shared by the search, refresh and
 * load-more handlers and the reply handler, which uses page to decide whether to replace or extend
 * listData.
 */
package com.mobile.app.code.waiter.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobile.app.R;
import com.mobile.app.code.adapter.WaiterAdapter;
import com.mobile.app.code.bean.PatientListBean;
import com.mobile.app.code.bean.WaiterBean;
import com.mobile.app.code.bean.WaiterDetailsBean;
import com.mobile.app.code.eventbus.EventCenter;
import com.mobile.app.code.patient.ui.PatientInfoDetailsActivity;
import com.mobile.app.http.RequestApi;
import com.mobile.app.http.RequestBack;
import com.mobile.app.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaiterLogActivity extends Activity implements OnRefreshLoadMoreListener,RequestBack, BaseQuickAdapter.OnItemChildClickListener{

    @BindView(R.id.searchIm)
    ImageView searchIm;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tabiaoTitle)
    TextView tabiaoTitle;
    @BindView(R.id.toBack)
    TextView toBack;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Rows handed to the adapter. On a first-page reply this field is pointed at the reply's own
     * list, and later pages are appended to that list.
     */
    private ArrayList<WaiterBean.PageBean.ListBean> listData ;
    private Unbinder bind;
    /**
     * One-based page of the most recent request; the search button and refresh both reset it to 1.
     */
    private int page = 1;
    private int limit = 15;
    /**
     * Starts empty, so the first request has no keyword. Only the search button changes it, and
     * refresh and load-more then reuse it.
     */
    private String searchText = "";
    private boolean isFrist = true;
    /**
     * Set only after a reply that carried at least one row. Load-more advances page only when it
     * is set, so a failed or empty page is requested again rather than skipped.
     */
    private boolean isSuccess = false;
    private WaiterAdapter adapter;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTest(EventCenter center) {
        // A null event or any other event code is ignored.
        if (center != null && center.getEventCode() == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The registration made in onCreate must be undone here, or EventBus keeps a reference to
        // this finished activity.
        EventBus.getDefault().unregister(this);
        bind.unbind();
        super.onDestroy();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiterlog);
        bind = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        listData = new ArrayList<>();
        adapter = new WaiterAdapter(R.layout.item_waiter,listData);
        recycleView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemChildClickListener(this);

        // The first request uses page 1, limit 15 and an empty keyword.
        RequestApi.getInstance(this).getServicerecord(this,page,limit,searchText);
    }

    @OnClick({R.id.searchIm, R.id.toBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchIm:
                // A new search starts again from page 1, so its reply replaces the list instead of
                // being appended.
                page = 1;
                isSuccess = false;
                searchText = searchEt.getText().toString();
                RequestApi.getInstance(this).getServicerecord(this,page,limit,searchText);
                break;
            case R.id.toBack:
                finish();
                break;
        }
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: page 1 returns 15 rows and sets isSuccess, so this call requests page 2. If
        // page 2 comes back empty, isSuccess stays false and the next load-more asks for page 2
        // again.
        if (isSuccess){
            page++;
            isSuccess = false;
        }
        RequestApi.getInstance(this).getServicerecord(this,page,limit,searchText);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        isSuccess = false;
        RequestApi.getInstance(this).getServicerecord(this,page,limit,searchText);
    }
    @Override
    public void onSuccess(Object data) {
        // List replies and detail replies both arrive here, because both kinds of request pass
        // this activity as callback.
        if (data instanceof WaiterBean){
            WaiterBean waiterBean = (WaiterBean) data;
            if (waiterBean.getPage() != null) {
                if (waiterBean.getPage().getList() != null && waiterBean.getPage().getList().size() > 0) {
                    ArrayList<WaiterBean.PageBean.ListBean> dataList = waiterBean.getPage().getList();
                    // On page 1 the old rows are dropped and listData takes the reply's list. On
                    // later pages the rows are appended; for example, a second page of 15 rows
                    // grows a 15-row list to 30.
                    if (page == 1) {
                        listData.clear();
                        listData = dataList;
                    } else {
                        listData.addAll(dataList);
                    }
                    isSuccess = true;
                    isFrist = false;
                } else {
                    // An empty first page clears the list, so a search with no hits shows no rows.
                    // An empty later page keeps what is already shown.
                    if (page == 1){
                        listData.clear();
                    }
                }
            }else{
                if (page == 1){
                    listData.clear();
                }
            }

            // Runs for every list reply, including empty ones, so the adapter always receives the
            // current listData.
            adapter.setNewData(listData);
            // refreshLayout becomes null once unbind in onDestroy has cleared the bound fields,
            // for example when a reply arrives after the activity is gone.
            if (refreshLayout != null){
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        }else if (data instanceof WaiterDetailsBean){
            // Detail replies answer the request made from a row's dateils button in
            // onItemChildClick.
            WaiterDetailsBean.DataBean dataBean = ((WaiterDetailsBean) data).getData();
            showDialog(dataBean);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Both indicators are finished whichever handler started the request. page and isSuccess
        // are left unchanged, so another load-more asks for the same page.
        if (refreshLayout != null){
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        ToastUtil.getInstance().show(this,"请求失败:"+msg);
    }

    private void showDialog(WaiterDetailsBean.DataBean dataBean) {
        //要为弹出框定义一个View对象，然后用View对象去引用要用的控件。
        //接下来要做的是View对象不是直接用findViewById，因为这个不是Activity。在View里面找控件，需要通过
        //下面这种方法，先吧你的布局引用进来，然后再定义的View中找控件
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_waiter_layout, null);

        //这个dialog和在Activity中的不同，这里是上下文，首先是WaiterLogActivity。this,其次改一下style
        final Dialog dialog = new Dialog(WaiterLogActivity.this, R.style.AlertDialogStyle);


        //给dialog设置布局
        dialog.setContentView(view);
        WindowManager manager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // The dialog is sized to 90% of the display each way; for example, a 1080 by 1920 pixel
        // display gives 972 by 1728.
        int width = display.getWidth();
        int height = display.getHeight();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.CENTER);//窗口居中
        lp.width = (int) (width * 0.9); // 宽度
        lp.height = (int) (height * 0.9); // 高度
        dialogWindow.setAttributes(lp);
        dialog.show();
        ImageView closeImage = view.findViewById(R.id.clossIm);

        TextView number = view.findViewById(R.id.number);
        // Appending "" turns each value into text, and a null value appears as "null".
        number.setText(dataBean.getTaskNumber()+"");
        TextView name = view.findViewById(R.id.name);
        name.setText(dataBean.getPatientName()+"");
        TextView sex = view.findViewById(R.id.sex);
        // Gender code "0" shows male, "1" shows female, and anything else shows unknown.
        if (dataBean.getPatientGender().equals("0")){
            sex.setText("男");
        }else if(dataBean.getPatientGender().equals("1")){
            sex.setText("女");
        }else{
            sex.setText("未知");
        }

        TextView phone = view.findViewById(R.id.phone);
        phone.setText(dataBean.getPatientPhone()+"");
        TextView zhuShu = view.findViewById(R.id.zhuShu);
        zhuShu.setText(dataBean.getIllness()+"");
        TextView address = view.findViewById(R.id.address);
        address.setText(dataBean.getSceneAddress()+"");
        TextView noOpen = view.findViewById(R.id.noOpen);
        noOpen.setText(dataBean.getNoinvoicingReason()+"");
        LinearLayout noOpenLayout = view.findViewById(R.id.noOpenLayout);

        TextView state = view.findViewById(R.id.state);
        String patientStatus = dataBean.getPatientStatus()+"";




        // Because "" is appended, patientStatus is never empty here. The switch uses the numeric
        // status, and any value other than 0, 1 or 2 leaves the state text and the reason row as
        // the layout defines them.
        if (!TextUtils.isEmpty(patientStatus)){
            switch (dataBean.getPatientStatus()){
                // 0:待开票  1：已开票  2：不开票
                case 0:
                    state.setText("待开票");
                    noOpenLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    state.setText("已开票");
                    noOpenLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    state.setText("不开票");
                    // Only status 2 reveals the row that holds the no-invoice reason.
                    noOpenLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }



        TextView   sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Taps outside the dialog do not close it; only the sure button or the close image dismiss
        // it.
        dialog.setCanceledOnTouchOutside(false);


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.dateils:
                // The row is read from the adapter's current data by position. Its details arrive
                // later in onSuccess as a WaiterDetailsBean.
                WaiterBean.PageBean.ListBean listBean = this.adapter.getData().get(position);
                RequestApi.getInstance(this).getServicerecordInfo(this,listBean.getPatientId());

                break;
            case R.id.what:
                WaiterBean.PageBean.ListBean recordBean = this.adapter.getData().get(position);
                // Builds a patient record from the row's name, id and status for
                // PatientInfoDetailsActivity, which receives it under the "patientBean" extra.
                PatientListBean.PageBean.ListBean patientBean = new PatientListBean.PageBean.ListBean();
                patientBean.setPatientName(recordBean.getPatientName());
                patientBean.setPatientId(recordBean.getPatientId());
                patientBean.setPatientStatus(recordBean.getPatientStatus());
                // A record with status 2 is also marked with reopen set to 1 before it is passed
                // on.
                if (patientBean.getPatientStatus() == 2){
                    patientBean.setReopen(1);
                }

                Intent intent = new Intent(this, PatientInfoDetailsActivity.class);
                intent.putExtra("patientBean",patientBean);
                this.startActivity(intent);
                break;
        }
    }
}
