/*
 * Shows a paged list of patients for the car number kept in shared preferences, and lets the user
 * add a patient through a dialog. Every request goes through RequestApi with this activity as its
 * RequestBack, so onSuccess and onFailure receive both list pages and the add-patient result. page
 * and isSuccess are the state that onResume, onRefresh, onLoadMore and onSuccess move together: a
 * list response replaces the rows on page 1, appends them on later pages, and then stops both
 * spinners. A successful add reloads page 1, and an EventBus event with code 1 closes the screen.
 */
package com.mobile.app.code.patient.ui;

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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobile.app.R;
import com.mobile.app.code.adapter.PatientInfoAdapter;
import com.mobile.app.code.bean.PatientListBean;
import com.mobile.app.code.eventbus.EventCenter;
import com.mobile.app.http.BaseResultBean;
import com.mobile.app.http.RequestApi;
import com.mobile.app.http.RequestBack;
import com.mobile.app.utils.Constants;
import com.mobile.app.utils.SharePreferenceUtil;
import com.mobile.app.utils.ToastUtil;
import com.mobile.app.view.CustomPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 获取所有的病人信息
 */

public class PatientInfoActivity extends Activity implements BaseQuickAdapter.OnItemChildClickListener, RequestBack, OnRefreshLoadMoreListener {

    /**
     * The bound view fields are set by ButterKnife.bind in onCreate and nulled by bind.unbind in
     * onDestroy. They are left package-visible so the binding class in this package can assign
     * them.
     */
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tabiaoTitle)
    TextView tabiaoTitle;
    @BindView(R.id.toBack)
    TextView toBack;

    /**
     * Rows the adapter shows. After a page-1 response this is the list object from that response,
     * and later pages are appended to it, so each setNewData call hands over the whole accumulated
     * list.
     */
    private ArrayList<PatientListBean.PageBean.ListBean> patientList;
    private PatientInfoAdapter adapter;

    /**
     * Starts at 1. It is reset to 1 on refresh, on resume and after a successful save, and only
     * goes up in onLoadMore.
     */
    private int page = 1;//页码
    /**
     * Never changed; the same value goes with each of the four list requests.
     */
    private int limit = 15;//每页多少条数据
    /**
     * Set when the current page arrives with rows, cleared when the page moves on or goes back to
     * 1. While false, load-more asks for the same page again.
     */
    private boolean isSuccess = false;
    /**
     * Read once in onCreate from the "carnumber" preference, with an empty-string default, and
     * sent with every list request. A change to the preference while this screen lives is not
     * picked up.
     */
    private String carNumber;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Returned by ButterKnife.bind; onDestroy calls unbind on it, which throws if the bindings
     * were already cleared.
     */
    private Unbinder bind;


    /**
     * Runs on the main thread between register in onCreate and unregister in onDestroy. A null
     * event or any code other than 1 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//用来接收消息，此处用来接收去关闭消息页面
    public void eventTest(EventCenter eventCenter) {
        if (eventCenter != null && eventCenter.getEventCode() == 1) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patientinfo);
        // Must follow setContentView, because the required views are looked up in the content view
        // and a missing one makes the binding throw.
        bind = ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on this empty list; onSuccess later passes the filled list through
        // setNewData.
        patientList = new ArrayList<>();
        adapter = new PatientInfoAdapter(R.layout.item_patint, patientList);
        recycleView.setAdapter(adapter);
        // This activity serves as the listener for both pull-to-refresh and load-more.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        adapter.setOnItemChildClickListener(this);
        carNumber = SharePreferenceUtil.getString(this, "carnumber", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes back, for example from the detail screen.
        page = 1;
        isSuccess = false;
        // No list request is made in onCreate; onResume always follows it, so this call also
        // covers the first display.
        RequestApi.getInstance(this).getPatieninList(this, page, limit, carNumber);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops eventTest from running while the views are being released.
        EventBus.getDefault().unregister(this);
        bind.unbind();
        super.onDestroy();
    }

    /**
     * Clicks on both ids arrive here through the debouncing listeners that the binding class
     * installs.
     */
    @OnClick({R.id.toBack,R.id.addPatient})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toBack:
                finish();
                break;
            case R.id.addPatient:
                showDialog();
                break;
        }
    }

    //点击进去查看详情
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the data of the adapter field. The bean is passed whole to the detail
        // screen under the key "patientBean".
        PatientListBean.PageBean.ListBean bean = this.adapter.getData().get(position);
        Intent intent = new Intent(this, PatientInfoDetailsActivity.class);
        intent.putExtra("patientBean", bean);
        startActivity(intent);
    }

    @Override
    public void onSuccess(Object o) {
        // Results are told apart by type: PatientListBean for list pages, BaseResultBean for other
        // requests. Anything else is ignored.
        if (o instanceof PatientListBean) {
            PatientListBean bean = (PatientListBean) o;
            // A missing or empty list leaves isSuccess unchanged; on page 1 it empties the rows. The
            // spinners below are still stopped.
            if (bean.getPage() != null && bean.getPage().getList() != null && bean.getPage().getList().size() > 0) {
                isSuccess = true;
                // Example: with 15 rows per page, page 1 gives 15 rows and page 2 appends 15 more
                // for 30. A later refresh resets page to 1, so its response replaces those 30
                // rows.
                if (page == 1) {
                    patientList.clear();
                    patientList = bean.getPage().getList();
                } else {
                    patientList.addAll(bean.getPage().getList());
                }
                adapter.setNewData(patientList);
            } else if (page == 1) {
                patientList.clear();
                adapter.setNewData(patientList);
            }
            // refreshLayout is null once onDestroy has unbound the views, so a response arriving
            // after that skips the spinners.
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        } else if (o instanceof BaseResultBean) {
            BaseResultBean resultBean = (BaseResultBean) o;
            // Only the add-patient URL is acted on. Other BaseResultBean results do nothing, and
            // they stop no spinner.
            if (Constants.PATIENINFORMATION_CREAT.equals(resultBean.getUrl())) {
                ToastUtil.getInstance().show(this, "新增患者成功");
                // Resets the paging state and reloads from page 1, so the list is rebuilt from the
                // first page.
                page = 1;
                isSuccess = false;
                RequestApi.getInstance(this).getPatieninList(this, page, limit, carNumber);
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // page and isSuccess are left as they are, so the next load-more asks for the same page
        // again.
        ToastUtil.getInstance().show(this, "请求失败:" + msg);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    //加载更多 加载下一页的数据
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: if page 1 has never loaded, page stays 1 and is requested again. After a
        // success, 1 becomes 2; if page 2 then fails, page 2 is asked for again.
        if (isSuccess) {
            page++;
            isSuccess = false;
        }
        RequestApi.getInstance(this).getPatieninList(this, page, limit, carNumber);
    }

    //刷新 刷新第一页的数据
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing isSuccess here keeps a following load-more from skipping past page 1 before the
        // refresh answers.
        page = 1;
        isSuccess = false;
        RequestApi.getInstance(this).getPatieninList(this, page, limit, carNumber);
    }


    /**
     * Builds a new dialog on each call. Its window is 90% of the display's width and height; for
     * example, 1080 by 1920 gives 972 by 1728 after the int cast.
     */
    private void showDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_add_patient_layout, null);
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(contentView);
        Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attributes.width = (int) (0.9 * width);
        attributes.height = (int) (0.9 * height);
        window.setAttributes(attributes);
        dialog.show();
        ImageView closeImage = contentView.findViewById(R.id.clossIm);
        // Built on the first dialog only and reused afterwards. Each entry's "name" is the text
        // copied into the sex field, and its "id" matches the gender code sent on save.
        if (sexList == null) {
            sexList = new ArrayList<Map<String, Object>>();
            Map<String, Object> male = new HashMap<String, Object>();
            male.put("key", "男");
            male.put("id", "0");
            male.put("name", "男");
            sexList.add(male);

            Map<String, Object> female = new HashMap<String, Object>();
            female.put("key", "女");
            female.put("id", "1");
            female.put("name", "女");
            sexList.add(female);
        }

        final EditText name = contentView.findViewById(R.id.name);
        final TextView sex = contentView.findViewById(R.id.sex);
        final EditText age = contentView.findViewById(R.id.age);
        final EditText phone = contentView.findViewById(R.id.phone);
        final EditText zhuShu = contentView.findViewById(R.id.zhuShu);
        final EditText address = contentView.findViewById(R.id.address);
        final EditText arriveHospital = contentView.findViewById(R.id.arriveHospital);
        sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lists sexList and is given the sex view. A chosen row's "name" becomes the sex
                // text, which the save step reads.
                CustomPopupWindow customPopupWindow = CustomPopupWindow.newInstance(sexList, sex, PatientInfoActivity.this, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String str_msg = sexList.get(position).get("name").toString();
                        sex.setText(str_msg);
                    }
                });
                customPopupWindow.show();
            }
        });
        contentView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only name and sex are required. Age, phone, complaint, address and hospital are
                // sent exactly as typed, even when empty.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil.getInstance().show(PatientInfoActivity.this, "请输入患者姓名");

                } else if (TextUtils.isEmpty(sex.getText().toString())) {
                    ToastUtil.getInstance().show(PatientInfoActivity.this, "请选择性别");
                } else {
                    PatientListBean.PageBean.ListBean bean = new PatientListBean.PageBean.ListBean();
                    bean.setPatientName(name.getText().toString());
                    // Maps the shown text back to the codes in sexList, "0" or "1". Any other text
                    // is sent as an empty gender.
                    if (sex.getText().toString().equals("男")) {
                        bean.setPatientGender("0");
                    } else if (sex.getText().toString().equals("女")) {
                        bean.setPatientGender("1");
                    } else {
                        bean.setPatientGender("");
                    }
                    bean.setPatientAge(age.getText().toString());
                    bean.setPatientPhone(phone.getText().toString());
                    bean.setSceneAddress(address.getText().toString());
                    bean.setArriveHospital(arriveHospital.getText().toString());
                    bean.setIllness(zhuShu.getText().toString());

                    // The result returns through onSuccess as a BaseResultBean. The dialog closes
                    // at once whatever the outcome, so on failure onFailure only shows a toast.
                    RequestApi.getInstance(PatientInfoActivity.this).getAddPatient(PatientInfoActivity.this,bean);
                    dialog.dismiss();
                }
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Touching outside does not close the dialog; the close icon and a valid save do.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Null until the first showDialog call fills it with two entries.
     */
    ArrayList<Map<String, Object>> sexList;

}
