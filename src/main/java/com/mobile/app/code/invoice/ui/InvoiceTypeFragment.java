/*
 * A lazily loaded fragment that lists invoice records of one type, page by page, through
 * RequestApi using the current page, limit, search text and type. Every reply comes back to
 * onSuccess, which branches on the response class. A list page fills or extends the list. An
 * invalidation detail opens a read-only dialog. A void-request save result reloads from page 1.
 * Refresh, load more, search events and that save result all share page and isSuccess, which
 * decide whether a reply replaces the list or is appended to it. Row buttons either fetch details,
 * open a void-reason dialog for status 0, or open the patient's details screen.
 */
package com.mobile.app.code.invoice.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobile.app.R;
import com.mobile.app.base.BaseSuperFragmentLazy;
import com.mobile.app.code.adapter.InvoiceTypeAdapter;
import com.mobile.app.code.bean.InvaliDetailsBean;
import com.mobile.app.code.bean.OpenInvoiceBean;
import com.mobile.app.code.bean.PatientListBean;
import com.mobile.app.code.bean.SearchDetaBean;
import com.mobile.app.code.eventbus.EventCenter;
import com.mobile.app.code.patient.ui.PatientInfoDetailsActivity;
import com.mobile.app.http.BaseResultBean;
import com.mobile.app.http.RequestApi;
import com.mobile.app.http.RequestBack;
import com.mobile.app.utils.Constants;
import com.mobile.app.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class InvoiceTypeFragment extends BaseSuperFragmentLazy implements RequestBack, BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private InvoiceTypeAdapter adapter;
    private ArrayList<OpenInvoiceBean.PageBean.ListBean> listData;
    /**
     * One-based page index; refresh, a matching search event and a successful void request all set
     * it back to 1.
     */
    private int page=1;  //页码
    private int limit=15;  //条数
    private  String searchText="";
    /**
     * Read from the "type" argument; sent with every list request and compared with a search
     * event's page to decide whether the search applies to this fragment.
     */
    private int listType=0;
    private  boolean isFrist=true;  //是否第一次加载
    /**
     * Gates paging: onLoadMore moves to the next page only when the last reply had rows; e.g. if
     * page 2 came back empty or failed, the next pull-up asks for page 2 again rather than page 3.
     */
    private boolean isSuccess=false;  //本次数据加载是否成功
    @Override
    protected int getLayoutId() {
        return R.layout.test1;
    }


    /**
     * Stores the type under "type", the same key getBundleExtras reads back into listType.
     */
    public static InvoiceTypeFragment getFragment(int type) {
        InvoiceTypeFragment fragment = new InvoiceTypeFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);

        return fragment;
    }
    @Override
    protected void getBundleExtras(Bundle bundle) {
        listType = bundle.getInt("type");
    }

    @Override
    protected boolean isRegisterEventBusHere() {
        return true;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listData =new ArrayList<>();
        adapter=new InvoiceTypeAdapter(R.layout.item_invoive_type,listData);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The first request uses page 1 and an empty search; listData must exist before any reply,
        // because onSuccess writes into it.
        RequestApi.getInstance(getActivity()).getInvoicerecord(this,page,limit,searchText,listType);
    }

    @Override
    protected void onFirstUserInvisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void eventBusResult(EventCenter eventCenter) {
      // 5: search event
      if (eventCenter.getEventCode()==5){
          SearchDetaBean bean= (SearchDetaBean) eventCenter.getData();
          // Several fragments can receive the same search event; only the one whose listType
          // equals the event's page reloads, and the others ignore it.
          if (bean.getPage()==listType){
              searchText=bean.getSearch();
              // Resetting page and isSuccess makes the reply replace the list rather than append
              // to it, and stops a later load more from skipping ahead.
              page=1;
              isSuccess=false;
              RequestApi.getInstance(getActivity()).getInvoicerecord(this,page,limit,searchText,listType);
          }
      }
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof OpenInvoiceBean){
            OpenInvoiceBean bean= (OpenInvoiceBean) response;
            if (bean.getPage()!=null){
                if (bean.getPage().getList()!=null&&bean.getPage().getList().size()>0){
                 ArrayList<OpenInvoiceBean.PageBean.ListBean> mData= bean.getPage().getList();
                 // On page 1 the old list is emptied and then replaced by the response's own list
                 // object; later pages are appended to whichever list object is current.
                 if (page==1){
                     listData.clear();
                     listData=mData;
                 }else {
                     listData.addAll(mData);
                 }
                 isSuccess=true;
                 isFrist=false;
                }else {
                    if (page==1){
                        listData.clear();
                    }
                }
            }else {
                if (page==1){
                    listData.clear();
                }
            }
            // The adapter is handed the list after every list reply, including empty ones, so a
            // cleared page 1 shows as empty.
            adapter.setNewData(listData);
            if (refreshLayout!=null){
                // Both spinners are stopped because one callback serves refresh, load more, search
                // and save-triggered reloads.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        }else if (response instanceof InvaliDetailsBean){
            InvaliDetailsBean bean= (InvaliDetailsBean) response;
            InvaliDetailsBean.InvoiceRecordBean recordBean=bean.getInvoiceRecord();
            showOpenInvoiceDialog(recordBean);
        }else if (response instanceof BaseResultBean){
            BaseResultBean bean= (BaseResultBean) response;
            // BaseResultBean replies are told apart by their request URL; only the void-request
            // save is acted on, and reloading page 1 shows the row's changed status.
            if (Constants.INVALIDAPPROVAL_SAVE.equals(bean.getUrl())){
                ToastUtil.getInstance().show(getContext(),"作废申请成功");
                page=1;
                isSuccess=false;
                RequestApi.getInstance(getActivity()).getInvoicerecord(this,page,limit,searchText,listType);
            }
        }
    }

    @Override
    public void onFailure(int status_code, String error_msg) {
        if (refreshLayout!=null){
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        ToastUtil.getInstance().show(getContext(),"请求失败:"+error_msg);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row comes from the adapter's current data at the clicked position.
        OpenInvoiceBean.PageBean.ListBean bean = this.adapter.getData().get(position);
        switch (view.getId()){
            case R.id.dateils:
                // The detail reply arrives later in onSuccess as an InvaliDetailsBean, which opens
                // showOpenInvoiceDialog.
                RequestApi.getInstance(getActivity()).getInvalidapproval(this,bean.getInvoiceId());
                break;
            case R.id.what:
                // Status 0 rows open the void-reason dialog; any other status opens patient
                // details, passing the invoice's patient name, id and status with reopen set to 1.
                if (bean.getStatus() ==0){
                    showAbandonInvoiceDialog(bean.getInvoiceId());
                }else {
                    PatientListBean.PageBean.ListBean patientbean = new PatientListBean.PageBean.ListBean();
                    patientbean.setPatientName(bean.getPatientName());
                    patientbean.setPatientId(bean.getPatientId());
                    patientbean.setPatientStatus(bean.getStatus());
                    patientbean.setReopen(1);
                    Intent intent = new Intent(getActivity(), PatientInfoDetailsActivity.class);
                    intent.putExtra("patientBean", patientbean);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // e.g. after page 1 loads with rows, the first pull-up requests page 2; if that fails, the
        // next pull-up requests page 2 again.
        if (isSuccess){
            page++;
            isSuccess=false;
        }
        RequestApi.getInstance(getActivity()).getInvoicerecord(this,page,limit,searchText,listType);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page=1;
        isSuccess=false;
        RequestApi.getInstance(getActivity()).getInvoicerecord(this,page,limit,searchText,listType);

    }

    /**
     * Builds a read-only detail dialog sized from the default display: 60% of its width and 90% of
     * its height, cast down to int. For example, 1920×1080 gives 1152×972 pixels. It fills the
     * labels from the record and adds one line per item in the manifest.
     */
    private void showOpenInvoiceDialog(InvaliDetailsBean.InvoiceRecordBean recordBean){
        View dilaogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_list_layout, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(dilaogView);
        //获得屏幕宽高
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int widths = display.getWidth();
        int heights = display.getHeight();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        //宽度设置为屏幕宽度的 60%
        lp.width = (int) ((0.6) * widths);
        //高度为屏幕90%
        lp.height = (int) ((0.9) * heights);
        dialogWindow.setAttributes(lp);
        dialog.show();
        ImageView clossIm=dilaogView.findViewById(R.id.clossIm);
        TextView title=dilaogView.findViewById(R.id.title);
        TextView state=dilaogView.findViewById(R.id.state);
        TextView number=dilaogView.findViewById(R.id.number);
        TextView name=dilaogView.findViewById(R.id.name);
        TextView time=dilaogView.findViewById(R.id.time);
        TextView siteName=dilaogView.findViewById(R.id.siteName);
        TextView cashier=dilaogView.findViewById(R.id.cashier);
        TextView money=dilaogView.findViewById(R.id.money);
        LinearLayout linearLayout=dilaogView.findViewById(R.id.projectList);
       //0正常 1作废申请中 2已作废
        if (recordBean.getInvoiceStatus()==0){
            state.setText("正常");
        }else if (recordBean.getInvoiceStatus()==1){
            state.setText("作废申请中");
        }else if (recordBean.getInvoiceStatus()==2){
            // A status other than 0, 1 or 2 leaves the state label with the layout's own text.
            state.setText("已作废");
        }
        number.setText(recordBean.getInvoiceCode());
        name.setText(recordBean.getPatientName());
        time.setText(recordBean.getInvoiceTime());
        siteName.setText(recordBean.getSiteName());
        cashier.setText(recordBean.getInvoiceDriver());
        // Concatenating with an empty string converts the amount to text before it is set.
        money.setText(""+recordBean.getAmount());
        if (!TextUtils.isEmpty(recordBean.getManifestInfo())){
            String manifestInfo=recordBean.getManifestInfo();
            // The manifest is split on the full-width comma "，"; e.g. "A，B" adds two white 20sp
            // rows to projectList, and an empty manifest adds none.
            String[] s=manifestInfo.split("，");
            for (int i=0; i<s.length;i++){
                TextView textView=new TextView(getActivity());
                textView.setTextSize(20);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setText(s[i]);
                linearLayout.addView(textView);
            }
        }
        title.setText("发票详情");
        clossIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Tapping outside does not close the dialog; only the close icon does.
        dialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Asks for a reason before requesting that invoice id be voided, in a dialog 60% of the
     * display wide and 80% high. An empty reason keeps the dialog open with a toast. A reason made
     * only of spaces still passes TextUtils.isEmpty and is sent.
     */
    private void showAbandonInvoiceDialog(int id){
        View dilaogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_editext_layout, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(dilaogView);
        //获得屏幕宽高
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int widths = display.getWidth();
        int heights = display.getHeight();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        //宽度设置为屏幕宽度的 60%
        lp.width = (int) ((0.6) * widths);
        //高度为屏幕80%
        lp.height = (int) ((0.8) * heights);
        dialogWindow.setAttributes(lp);
        dialog.show();
        TextView title=dilaogView.findViewById(R.id.title);
        final EditText message=dilaogView.findViewById(R.id.message);
        title.setText("申请作废");
        dilaogView.findViewById(R.id.positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(message.getText().toString())){
                    ToastUtil.getInstance().show(getActivity(),"请填写作废原因");
                }else {
                    // The fragment is passed as callback, so the save reply reaches onSuccess as a
                    // BaseResultBean and triggers the reload; the dialog closes once the request
                    // is sent.
                    RequestApi.getInstance(getActivity()).getInvalidapprovalSave(InvoiceTypeFragment.this,id,message.getText().toString());
                    dialog.dismiss();
                }
            }
        });
        dilaogView.findViewById(R.id.negtive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Only cancel or a submitted reason closes the dialog.
        dialog.setCanceledOnTouchOutside(false);

    }
}
