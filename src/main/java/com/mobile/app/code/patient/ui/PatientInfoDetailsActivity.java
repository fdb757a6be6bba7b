/*
 * Shows one patient's details, builds the charge list for that patient's task, and then either
 * prints an invoice or records why none is issued. Picks arrive on the bus as event 2 (a set meal
 * id) or event 3 (a single item). They become rows in the local Room table, keyed by task number
 * and merged by project name. All server replies return through onSuccess, which branches on the
 * reply type and, for BaseResultBean, on its URL. Printing runs in this order: saveDrugList, then
 * saveAll or updateAll, then printInvoice, which draws, prints, saves a PNG and uploads it; a
 * PrintDateilsBean reply finally marks the rows uploaded and closes the screen. taskNumber is set
 * only once the details reply has arrived.
 */
package com.mobile.app.code.patient.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvinix.Data_Bmp;
import com.dorvinix.JmPrinter;
import com.mobile.app.R;
import com.mobile.app.base.DictUtils;
import com.mobile.app.code.adapter.DialgoMainListAdapter;
import com.mobile.app.code.adapter.MyPagerAdapter;
import com.mobile.app.code.bean.PatientDetailsBean;
import com.mobile.app.code.bean.PatientDrugDetailsBean;
import com.mobile.app.code.bean.PatientListBean;
import com.mobile.app.code.bean.PrintDateilsBean;
import com.mobile.app.code.bean.SearchDetaBean;
import com.mobile.app.code.bean.TariffDetailBean;
import com.mobile.app.code.bean.TariffListTypeBean;
import com.mobile.app.code.db.MeterDatabase;
import com.mobile.app.code.db.PatientDrugDao;
import com.mobile.app.code.eventbus.EventCenter;
import com.mobile.app.http.BaseResultBean;
import com.mobile.app.http.RequestApi;
import com.mobile.app.http.RequestBack;
import com.mobile.app.utils.Constants;
import com.mobile.app.utils.SharePreferenceUtil;
import com.mobile.app.utils.ToastUtil;
import com.mobile.app.utils.Utils;
import com.mobile.app.view.CustomPopupWindow;
import com.mobile.app.view.tablelayout.SegmentTabLayout;
import com.mobile.app.view.tablelayout.listener.OnTabSelectListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 病人收费详情
 */
public class PatientInfoDetailsActivity extends FragmentActivity implements RequestBack {

    @BindView(R.id.tableLayout)
    SegmentTabLayout tableLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabiaoTitle)
    TextView tabiaoTitle;
    @BindView(R.id.toBack)
    TextView toBack;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.illness)
    TextView illness;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.siteName)
    TextView siteName;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.searchIm)
    ImageView searchIm;
    @BindView(R.id.listCount)
    TextView listCount;
    @BindView(R.id.updateInfo)
    Button updateInfo;
    @BindView(R.id.printInfo)
    Button printInfo;
    @BindView(R.id.noPrint)
    Button noPrint;
    @BindView(R.id.listPreview)
    Button listPreview;
    @BindView(R.id.searchTV)
    EditText searchTV;
    @BindView(R.id.noRes)
    TextView noRes;
    @BindView(R.id.sendHospital)
    TextView sendHospital;
    @BindView(R.id.noResLayout)
    LinearLayout noResLayout;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    /**
     * The order must match the fragments added to list and the positions handled in
     * onPageSelected. Position 0 is the set meal page and 1 to 3 are the item kinds.
     */
    private String[] mTitles = {"套餐选择", "药品类", "耗材类", "服务类"};
    private ArrayList<Fragment> list;
    /**
     * 搜索的页：套餐页为 0，其余为所显示类别的字典 id
     */
    private int pageInd = 0;

    /**
     * Read from the intent extra "patientBean". Its id drives the details, no-invoice and invoice
     * requests, and its name is stored on new rows.
     */
    private PatientListBean.PageBean.ListBean patientBean;
    /**
     * Null until the details reply arrives. showUpdateDialog, saveDrugList and printInvoice all
     * read it.
     */
    private PatientDetailsBean.DataBean detailsBean;
    private PatientDrugDao drugDao;
    /**
     * 本地清单表按任务编号保存所选项目
     */
    private String taskNumber;

    /**
     * Runs on the main thread, so the DAO calls and view updates below happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTest(EventCenter eventCenter) {
        if (eventCenter == null) {
            return;
        }
        // 2: 选中套餐（id），3: 选中单个收费项目
        if (eventCenter.getEventCode() == 2) {
            // The payload must be an Integer. The meal's items come back later as a
            // TariffDetailBean in onSuccess.
            RequestApi.getInstance(this).getSetmealDetail(this, (Integer) eventCenter.getData());
        } else if (eventCenter.getEventCode() == 3) {
            TariffListTypeBean.PageBean.ListBean bean = (TariffListTypeBean.PageBean.ListBean) eventCenter.getData();
            PatientDrugDetailsBean drug = new PatientDrugDetailsBean();
            drug.setManifestId(bean.getManifestId());
            drug.setProjectName(bean.getProjectName());
            drug.setManifestType(bean.getManifestType());
            drug.setManifestTypeName(bean.getManifestTypeName());
            drug.setUnitName(bean.getUnitId());
            drug.setUnitPrice(bean.getUnitPrice());
            drug.setStartDistance(bean.getStartDistance());
            drug.setStartPrice(bean.getStartPrice());
            // A single pick counts as 1. If the task already has a row with this name, addDrug
            // adds 1 to it.
            drug.setManifestNumber(1);
            addDrug(drug);
            showListCount();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patientinfo_details);
        // Views must be bound before registering, because an event could otherwise reach listCount
        // before it is set.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without it, the destroyed activity would keep
        // receiving events.
        EventBus.getDefault().register(this);
        // Must be present in the intent, because it is dereferenced for its id a few lines below.
        patientBean = (PatientListBean.PageBean.ListBean) getIntent().getSerializableExtra("patientBean");
        drugDao = MeterDatabase.getInstance(this).getPatientDrugDao();

        list = new ArrayList<Fragment>();
        list.add(PatientTariffCoverFragment.getFragment());
        // The same name lookups are repeated in onPageSelected so that pageInd equals the kind id
        // handed to the fragment on that page.
        list.add(PatientTariffTypeFragment.getFragment(DictUtils.getInstance().nameToID(4, "药品类")));
        list.add(PatientTariffTypeFragment.getFragment(DictUtils.getInstance().nameToID(4, "耗材类")));
        list.add(PatientTariffTypeFragment.getFragment(DictUtils.getInstance().nameToID(4, "服务类")));
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), list));
        tableLayout.setTabData(mTitles);
        tableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager. onPageSelected moves the tab back in turn, so swiping
                // and tapping stay in step.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, swiping to position 2 sets pageInd to the id looked up for "耗材类",
                // the same id that the third fragment was built with.
                if (position == 0) {
                    pageInd = 0;
                } else if (position == 1) {
                    pageInd = DictUtils.getInstance().nameToID(4, "药品类");
                } else if (position == 2) {
                    pageInd = DictUtils.getInstance().nameToID(4, "耗材类");
                } else {
                    pageInd = DictUtils.getInstance().nameToID(4, "服务类");
                }
                tableLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);

        // Starts the load. The reply reaches showDetails, which sets taskNumber and fills the
        // header.
        RequestApi.getInstance(this).getPatieninDetails(this, patientBean.getPatientId());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.toBack, R.id.searchIm, R.id.updateInfo, R.id.printInfo, R.id.noPrint, R.id.listPreview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toBack:
                finish();
                break;
            case R.id.searchIm:
                // Posts event 6 with the typed text and pageInd, so a listener can tell which page
                // the search is for. Nothing is sent to the server here.
                SearchDetaBean searchDetaBean = new SearchDetaBean();
                searchDetaBean.setSearch(searchTV.getText().toString());
                searchDetaBean.setPage(pageInd);
                EventBus.getDefault().post(new EventCenter<>(6, searchDetaBean));
                break;
            case R.id.updateInfo:
                showUpdateDialog();
                break;
            case R.id.printInfo:
                // Printing starts by uploading the list. The actual printing happens only after
                // the server confirms the save.
                saveDrugList();
                break;
            case R.id.noPrint:
                showNoPrintDialog();
                break;
            case R.id.listPreview:
                showPreviewDialog();
                break;
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Each reply is told apart by its class. Plain BaseResultBean replies are then told apart
        // by the URL they came from.
        if (o instanceof PatientDetailsBean) {
            detailsBean = ((PatientDetailsBean) o).getData();
            showDetails();
        } else if (o instanceof TariffDetailBean) {
            TariffDetailBean.DataBean data = ((TariffDetailBean) o).getData();
            // Every item of the meal becomes a row tagged with the meal's id and name. Quantities
            // merge by name: with 2 of an item already chosen and 1 in the meal, the row ends at
            // 3.
            for (TariffDetailBean.DataBean.RelationListBean bean : data.getRelationList()) {
                PatientDrugDetailsBean drug = new PatientDrugDetailsBean();
                drug.setManifestId(bean.getManifestId());
                drug.setProjectName(bean.getProjectName());
                drug.setManifestType(bean.getManifestType());
                drug.setManifestTypeName(bean.getManifestTypeName());
                drug.setUnitName(bean.getUnitId());
                drug.setUnitPrice(bean.getUnitPrice());
                drug.setStartDistance(bean.getStartDistance());
                drug.setStartPrice(bean.getStartPrice());
                // 套餐内的数量
                drug.setManifestNumber(bean.getManifestNumber());
                drug.setSetmealId(data.getSetmealId());
                drug.setSetmealName(data.getSetmealName());
                addDrug(drug);
            }
            showListCount();
        } else if (o instanceof BaseResultBean) {
            BaseResultBean resultBean = (BaseResultBean) o;
            // After an edit, the details are fetched again to redraw the header. The local list is
            // not rebuilt, because showDetails only copies the server list when the local table is
            // empty.
            if (Constants.PATIENIN_UPDATE.equals(resultBean.getUrl())) {
                ToastUtil.getInstance().show(this, "修改成功");
                RequestApi.getInstance(this).getPatieninDetails(this, patientBean.getPatientId());
            } else if (Constants.PATIENINFORMATION_SAVEALL.equals(resultBean.getUrl())
                    || Constants.PATIENINFORMATION_UPDATEALL.equals(resultBean.getUrl())) {
                // Printing begins only from here, after saveAll or updateAll has succeeded.
                printInvoice();
            } else if (Constants.PATIENINFORMATION_NOINVOICING.equals(resultBean.getUrl())) {
                ToastUtil.getInstance().show(this, "提交成功");
                // Event 1 is posted before finishing, the same signal sent after a successful
                // invoice.
                EventBus.getDefault().post(new EventCenter<>(1));
                finish();
            }
        } else if (o instanceof PrintDateilsBean) {
            // Flag 1 marks every row of the task as uploaded. Edits and merges write 0 again.
            drugDao.updateUploadFlgAll(taskNumber, 1);
            ToastUtil.getInstance().show(this, "开票成功");
            // 1: 关闭列表页面
            EventBus.getDefault().post(new EventCenter<>(1));
            finish();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Any failed request only shows the message. No state is rolled back, and dialogs already
        // closed stay closed.
        ToastUtil.getInstance().show(this, "请求失败:" + msg);
    }

    private void showDetails() {
        // Must be set before the DAO calls below, since every local row is looked up by task
        // number.
        taskNumber = detailsBean.getTaskNumber();
        name.setText(detailsBean.getPatientName());
        // "0"男 "1"女
        if ("0".equals(detailsBean.getPatientGender())) {
            sex.setText("男");
        } else if ("1".equals(detailsBean.getPatientGender())) {
            sex.setText("女");
        } else {
            // Any code other than "0" or "1", including null, shows a blank.
            sex.setText("");
        }
        age.setText(detailsBean.getPatientAge());
        phone.setText(detailsBean.getPatientPhone());
        illness.setText(detailsBean.getIllness());
        address.setText(detailsBean.getSceneAddress());
        number.setText(taskNumber);
        siteName.setText(detailsBean.getSiteName());
        sendHospital.setText(detailsBean.getArriveHospital());
        // -1待服务 0待开票 1已开票 2不开票
        if (detailsBean.getPatientStatus() == -1) {
            state.setText("待服务");
        } else if (detailsBean.getPatientStatus() == 0) {
            state.setText("待开票");
        } else if (detailsBean.getPatientStatus() == 1) {
            state.setText("已开票");
        } else if (detailsBean.getPatientStatus() == 2) {
            state.setText("不开票");
        }
        // 本机还没有这个任务的清单时，用服务器保存的清单
        if (drugDao.getTaskDrugList(taskNumber).size() == 0 && detailsBean.getManifestList() != null) {
            for (PatientDetailsBean.DataBean.ManifestListBean bean : detailsBean.getManifestList()) {
                PatientDrugDetailsBean drug = new PatientDrugDetailsBean();
                drug.setManifestId(bean.getManifestId());
                drug.setProjectName(bean.getProjectName());
                drug.setUnitName(bean.getUnitName());
                drug.setUnitPrice(bean.getUnitPrice());
                drug.setStartDistance(bean.getStartDistance());
                drug.setStartPrice(bean.getStartPrice());
                drug.setManifestNumber(bean.getManifestNumber());
                drug.setSetmealId(bean.getSetmealId());
                drug.setSetmealName(bean.getSetmealName());
                addDrug(drug);
            }
        }
        // Runs whether or not rows were restored, so the count and empty hint always match the
        // table.
        showListCount();
    }

    /**
     * 同一任务里同名的项目只保存一行，再次选中时数量相加
     */
    private void addDrug(PatientDrugDetailsBean drug) {
        // Matching is by task and project name only, so the same name inside and outside a set
        // meal shares one row.
        List<PatientDrugDetailsBean> old = drugDao.getProjectDrugList(taskNumber, drug.getProjectName());
        if (old.size() > 0) {
            PatientDrugDetailsBean bean = old.get(0);
            bean.setManifestNumber(bean.getManifestNumber() + drug.getManifestNumber());
            // Writes the summed quantity and the recomputed amount. Flag 0 marks the row as
            // changed since the last upload.
            drugDao.updateUploadFlg(taskNumber, bean.getProjectName(), bean.getManifestNumber(), DialgoMainListAdapter.getAmount(bean), 0);
        } else {
            // New rows are stamped with the task, patient and computed amount here, so callers
            // only fill the item fields.
            drug.setTaskNumber(taskNumber);
            drug.setPatientId(patientBean.getPatientId());
            drug.setPatientName(patientBean.getPatientName());
            drug.setAmount(DialgoMainListAdapter.getAmount(drug));
            drugDao.insert(drug);
        }
    }

    private void showListCount() {
        // Counts rows, not quantities: 3 units of one item still shows "已选1项".
        int size = drugDao.getTaskDrugList(taskNumber).size();
        listCount.setText("已选" + size + "项");
        // The empty hint shows only when the task has no rows.
        noResLayout.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 居中显示对话框，宽高为屏幕的比例
     */
    private Dialog showDialog(View view, double widthRate, double heightRate) {
        Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The sizes are fractions of the display. A rate of 0.9 on a 1080 px wide screen gives 972
        // px.
        lp.width = (int) (widthRate * display.getWidth());
        lp.height = (int) (heightRate * display.getHeight());
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    private void showTotal(TextView totalMoney) {
        // The total comes from the DAO over the task's rows and is shown with two decimals.
        totalMoney.setText("合计：" + Utils.getTwoDecimal(drugDao.getTotalAmount(taskNumber)) + "元");
    }

    private void showPreviewDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_preview_layout, null);
        final Dialog dialog = showDialog(view, 0.9, 0.9);

        final TextView totalMoney = view.findViewById(R.id.totalMoney);
        RecyclerView dialogRecy = view.findViewById(R.id.dialogRecy);
        dialogRecy.setLayoutManager(new LinearLayoutManager(this));
        final DialgoMainListAdapter adapter = new DialgoMainListAdapter(R.layout.item_main_list);
        dialogRecy.setAdapter(adapter);
        // The dialog lists the rows straight from the table, so it reflects all merges done so
        // far.
        adapter.setNewData(drugDao.getTaskDrugList(taskNumber));
        showTotal(totalMoney);
        adapter.setOnAfterTextChangedListener(new DialgoMainListAdapter.OnAfterTextChangedListener() {
            @Override
            public void onSuccess(int count, PatientDrugDetailsBean item) {
                // Stores the new count together with the amount already held on item, then re-sums
                // the total. Flag 0 marks the row as changed.
                drugDao.updateUploadFlg(taskNumber, item.getProjectName(), count, item.getAmount(), 0);
                showTotal(totalMoney);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                if (v.getId() == R.id.delete) {
                    PatientDrugDetailsBean item = adapter.getData().get(position);
                    // Deletes by task and name, then reloads the list, the total and the count on
                    // the main screen so all three agree.
                    drugDao.deleteDate(taskNumber, item.getProjectName());
                    adapter.setNewData(drugDao.getTaskDrugList(taskNumber));
                    showTotal(totalMoney);
                    showListCount();
                }
            }
        });
        view.findViewById(R.id.clossIm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only the close icon dismisses the dialog; touches outside it are ignored.
        dialog.setCanceledOnTouchOutside(false);
    }

    private void showUpdateDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_add_patient_layout, null);
        final Dialog ad = showDialog(contentView, 0.9, 0.9);
        // Built once and reused by later dialogs. Each id matches the gender codes "0" and "1"
        // used by the server.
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

        final EditText nameED = contentView.findViewById(R.id.name);
        final TextView sexTV = contentView.findViewById(R.id.sex);
        final EditText ageED = contentView.findViewById(R.id.age);
        final EditText phoneED = contentView.findViewById(R.id.phone);
        final EditText zhuShu = contentView.findViewById(R.id.zhuShu);
        final EditText addressED = contentView.findViewById(R.id.address);
        final EditText arriveHospital = contentView.findViewById(R.id.arriveHospital);
        // 显示当前的信息
        nameED.setText(detailsBean.getPatientName());
        // Copies the label's shown text, so the dialog starts at the current gender, or blank if
        // it is unknown.
        sexTV.setText(sex.getText());
        ageED.setText(detailsBean.getPatientAge());
        phoneED.setText(detailsBean.getPatientPhone());
        zhuShu.setText(detailsBean.getIllness());
        addressED.setText(detailsBean.getSceneAddress());
        arriveHospital.setText(detailsBean.getArriveHospital());
        sexTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomPopupWindow customPopupWindow = CustomPopupWindow.newInstance(sexList, sexTV, PatientInfoDetailsActivity.this, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        sexTV.setText(sexList.get(position).get("name").toString());
                    }
                });
                customPopupWindow.show();
            }
        });
        contentView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only name and gender are required. Age, phone and the other fields may be sent
                // empty.
                if (TextUtils.isEmpty(nameED.getText().toString())) {
                    ToastUtil.getInstance().show(PatientInfoDetailsActivity.this, "请输入患者姓名");
                } else if (TextUtils.isEmpty(sexTV.getText().toString())) {
                    ToastUtil.getInstance().show(PatientInfoDetailsActivity.this, "请选择性别");
                } else {
                    // Id, task number and status come from the loaded details, and the rest from
                    // the dialog. The server therefore sees the same record with the edited
                    // fields.
                    PatientListBean.PageBean.ListBean bean = new PatientListBean.PageBean.ListBean();
                    bean.setPatientId(detailsBean.getPatientId());
                    bean.setTaskNumber(detailsBean.getTaskNumber());
                    bean.setPatientStatus(detailsBean.getPatientStatus());
                    bean.setPatientName(nameED.getText().toString());
                    if (sexTV.getText().toString().equals("男")) {
                        bean.setPatientGender("0");
                    } else if (sexTV.getText().toString().equals("女")) {
                        bean.setPatientGender("1");
                    } else {
                        bean.setPatientGender("");
                    }
                    bean.setPatientAge(ageED.getText().toString());
                    bean.setPatientPhone(phoneED.getText().toString());
                    bean.setSceneAddress(addressED.getText().toString());
                    bean.setArriveHospital(arriveHospital.getText().toString());
                    bean.setIllness(zhuShu.getText().toString());
                    RequestApi.getInstance(PatientInfoDetailsActivity.this).getPatieninUpdate(PatientInfoDetailsActivity.this, bean);
                    // The dialog closes at once. The success toast and the reload arrive later
                    // through onSuccess.
                    ad.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.clossIm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
        ad.setCanceledOnTouchOutside(false);
    }

    /**
     * Lazily filled in showUpdateDialog and kept for the activity's lifetime.
     */
    ArrayList<Map<String, Object>> sexList;

    private void showNoPrintDialog() {
        View dilaogView = LayoutInflater.from(this).inflate(R.layout.dialog_editext_layout, null);
        final Dialog dialog = showDialog(dilaogView, 0.6, 0.8);
        TextView title = dilaogView.findViewById(R.id.title);
        final EditText message = dilaogView.findViewById(R.id.message);
        title.setText("不开票");
        message.setHint("请填写不开票原因");
        dilaogView.findViewById(R.id.positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reason is required. Once it is sent, the success reply posts event 1 and
                // closes the screen.
                if (TextUtils.isEmpty(message.getText().toString())) {
                    ToastUtil.getInstance().show(PatientInfoDetailsActivity.this, "请填写不开票原因");
                } else {
                    RequestApi.getInstance(PatientInfoDetailsActivity.this).getNoinvoicing(PatientInfoDetailsActivity.this, patientBean.getPatientId(), message.getText().toString());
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
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 先把清单交给服务器：还没有保存过清单的用 saveAll，否则用 updateAll；成功后打印
     */
    private void saveDrugList() {
        // Whether the list is new is judged from the list loaded with the details, not from the
        // local table. A task whose server list was empty is saved with saveAll.
        boolean isNew = detailsBean.getManifestList() == null || detailsBean.getManifestList().size() == 0;
        List<PatientDetailsBean.DataBean.ManifestListBean> manifestList = new ArrayList<>();
        for (PatientDrugDetailsBean drug : drugDao.getTaskDrugList(taskNumber)) {
            PatientDetailsBean.DataBean.ManifestListBean bean = new PatientDetailsBean.DataBean.ManifestListBean();
            bean.setManifestId(drug.getManifestId());
            bean.setProjectName(drug.getProjectName());
            bean.setManifestNumber(drug.getManifestNumber());
            bean.setUnitName(drug.getUnitName());
            bean.setUnitPrice(drug.getUnitPrice());
            bean.setStartDistance(drug.getStartDistance());
            bean.setStartPrice(drug.getStartPrice());
            bean.setAmount(drug.getAmount());
            bean.setSetmealId(drug.getSetmealId());
            bean.setSetmealName(drug.getSetmealName());
            manifestList.add(bean);
        }
        // Replaces the loaded list with the local rows, so printInvoice draws exactly what was
        // sent.
        detailsBean.setManifestList(manifestList);
        // The total is taken from the DAO and rounded to two decimals before sending.
        detailsBean.setTotalAmount(Utils.getTwoDecimal(drugDao.getTotalAmount(taskNumber)));
        if (isNew) {
            RequestApi.getInstance(this).getPatieninformationSaveall(this, detailsBean);
        } else {
            RequestApi.getInstance(this).getPatieninformationUpdateall(this, detailsBean);
        }
    }

    /**
     * 画发票、打印，再把发票图片上传
     */
    private void printInvoice() {
        Data_Bmp dataBmp = new Data_Bmp();
        // Each line of text moves y by 30. With two items: header lines at 40 and 70, the rule at
        // 90, items at 120 and 150, the lower rule at 160 and the total at 190.
        int y = 40;
        dataBmp.DrawText("患者：" + detailsBean.getPatientName(), 20, y);
        dataBmp.DrawText("任务单号：" + taskNumber, 420, y);
        y += 30;
        dataBmp.DrawText("站点：" + detailsBean.getSiteName(), 20, y);
        // The issuer is the "name" value saved in shared preferences, or empty if none is saved.
        dataBmp.DrawText("开票人：" + SharePreferenceUtil.getString(this, "name", ""), 420, y);
        y += 20;
        dataBmp.DrawLine(20, y, 880, y);
        y += 30;
        // Reads the list that saveDrugList just set, so this must run after that method.
        for (PatientDetailsBean.DataBean.ManifestListBean bean : detailsBean.getManifestList()) {
            dataBmp.DrawText(bean.getProjectName(), 20, y);
            dataBmp.DrawText(bean.getManifestNumber() + bean.getUnitName(), 420, y);
            dataBmp.DrawText(bean.getAmount() + "元", 620, y);
            y += 30;
        }
        dataBmp.DrawLine(20, y - 20, 880, y - 20);
        y += 10;
        dataBmp.DrawText("合计：" + detailsBean.getTotalAmount() + "元", 20, y);
        dataBmp.DrawText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), 420, y);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        dataBmp.SavePrintDataToStream(out);
        JmPrinter printer = new JmPrinter();
        // If printing fails, the printer's error is shown and the method stops. No file is saved,
        // nothing is uploaded, and the screen stays open.
        if (!printer.PrintPic(out.toByteArray())) {
            ToastUtil.getInstance().show(this, printer.GetLastPrintErr());
            return;
        }
        // The image is named by task number inside the app's folder, so each task maps to one file
        // name.
        File file = new File(Utils.getAppDir(this, getResources().getString(R.string.app_name)), taskNumber + ".png");
        dataBmp.SaveToFile(file.getAbsolutePath());
        // Uploads the image with the patient id and reopen flag. The PrintDateilsBean reply then
        // marks the rows uploaded and closes the screen.
        RequestApi.getInstance(this).getInvoiceprinting(this, patientBean.getPatientId(), patientBean.getReopen(), file);
    }
}
