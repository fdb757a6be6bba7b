/*
 * Main screen shown after login. On creation it binds views, tries to build a JmPrinter and
 * requests the dictionary; on every resume it requests the main info and the message notice. Every
 * request reports back through onSuccess, which branches on the result type: MainInfoBean fills
 * the profile fields, the car list and stored preferences, MessageBean drives the message bar and
 * a system notification, and ApplyBean confirms an invoice application. The car list and userInfo
 * filled from main info are what the car popup and the profile button depend on.
 */
package com.mobile.app.code.login.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvinix.JmPrinter;
import com.mobile.app.R;
import com.mobile.app.base.DictUtils;
import com.mobile.app.code.bean.ApplyBean;
import com.mobile.app.code.bean.DictBean;
import com.mobile.app.code.bean.MainInfoBean;
import com.mobile.app.code.bean.MessageBean;
import com.mobile.app.code.invoice.ui.InvoiceManageActivity;
import com.mobile.app.code.patient.ui.PatientInfoActivity;
import com.mobile.app.code.tariff.ui.TariffActivity;
import com.mobile.app.code.usermanage.ui.UserManageActivity;
import com.mobile.app.code.waiter.ui.WaiterLogActivity;
import com.mobile.app.http.DictBack;
import com.mobile.app.http.RequestApi;
import com.mobile.app.http.RequestBack;
import com.mobile.app.utils.SharePreferenceUtil;
import com.mobile.app.utils.ToastUtil;
import com.mobile.app.view.CustomPopupWindow;
import com.mobile.app.view.dialog.MainDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the callback for both the general requests (RequestBack) and the dictionary request
 * (DictBack), so one instance receives every response this screen triggers.
 */
public class MainActivity extends Activity implements RequestBack, DictBack<DictBean> {

    @BindView(R.id.background1)
    RelativeLayout background1;
    @BindView(R.id.shouFei)
    Button shouFei;
    @BindView(R.id.faPiao)
    Button faPiao;
    @BindView(R.id.huanZhe)
    Button huanZhe;
    @BindView(R.id.fuWu)
    Button fuWu;
    @BindView(R.id.userManagerTv)
    TextView userManagerTv;
    @BindView(R.id.toBack)
    TextView toBack;
    @BindView(R.id.carNumber)
    TextView carNumber;
    @BindView(R.id.oppenBox)
    Button oppenBox;
    @BindView(R.id.realName)
    TextView realName;
    @BindView(R.id.siteName)
    TextView siteName;
    @BindView(R.id.affiliatedHospital)
    TextView affiliatedHospital;
    @BindView(R.id.invoiceNumber)
    TextView invoiceNumber;
    @BindView(R.id.carNumberLayout)
    RelativeLayout carNumberLayout;
    @BindView(R.id.messageLayout)
    LinearLayout messageLayout;
    @BindView(R.id.message)
    TextView message;


    /**
     * Stays null if construction throws; the unlock branch then catches the resulting
     * NullPointerException and reports the feature as unsupported.
     */
    private JmPrinter mPrinter;

    /**
     * Each entry maps "key" and "name" to the car number and "id" to the car id. It is rebuilt
     * only when main info returns a non-empty car list, so it stays null until then and otherwise
     * keeps its previous contents.
     */
    private ArrayList<Map<String, Object>> carNumberList;

    /**
     * Set only when a notice is actually pushed; onDestroy checks it to decide whether there is a
     * notification to cancel.
     */
    private MessageBean.NoticeBean notice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        ButterKnife.bind(this);
        // Catching Throwable lets the screen open even when the printer object cannot be created.
        try {
            mPrinter = new JmPrinter();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        RequestApi.getInstance(this).getDict(this, "");//字典表
    }

    /**
     * Assigned only inside getNotification, so it stays null until a notice has been pushed.
     */
    private NotificationManager manager;//通知管理器

    /**
     * The channel is created under the notice id, which is passed as the channel id. The
     * notification id is always 1, so a newer notice replaces the one already shown.
     */
    private void getNotification(MessageBean.NoticeBean noticeBean) {//通知栏推送
        manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0 (API 26); on older versions
        // NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(noticeBean.getId(), "通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new NotificationCompat.Builder(this, noticeBean.getId())
                .setAutoCancel(true)
                .setContentTitle("时间:" + noticeBean.getCreateTime())
                .setContentText(noticeBean.getContent())
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))//大图标
                .build();
        manager.notify(1, notification);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only a notification posted by this activity instance, since both fields are set
        // only on that path.
        if (null != manager && null != notice) {
            manager.cancel(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests repeat on every resume, so returning from a child screen refreshes the
        // name, invoice count and message bar, and may post the notice again.
        RequestApi.getInstance(this).getMainInfo(this);//首个界面数据
        RequestApi.getInstance(this).getMessage(this);//消息栏
    }

    @OnClick({R.id.shouFei, R.id.faPiao, R.id.huanZhe, R.id.fuWu, R.id.userManagerTv, R.id.toBack, R.id.carNumberLayout, R.id.oppenBox})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shouFei://收费
                startActivity(new Intent(this, TariffActivity.class));
                break;
            case R.id.faPiao://发票
                startActivity(new Intent(this, InvoiceManageActivity.class));
                break;
            case R.id.huanZhe://患者
                startActivity(new Intent(this, PatientInfoActivity.class));
                break;
            case R.id.fuWu://服务
                startActivity(new Intent(this, WaiterLogActivity.class));
                break;
            case R.id.userManagerTv://个人信息
                // userInfo is set only after a main info response with non-null data; until then
                // this button only shows a toast.
                if (userInfo == null) {
                    ToastUtil.getInstance().show(this, "没有获取到用户信息");
                    return;
                }
                Intent intent = new Intent(this, UserManageActivity.class);
                // The receiving screen must read these exact extra keys, including "drierid" as
                // spelled.
                intent.putExtra("name", userInfo.getName());
                intent.putExtra("drierid", userInfo.getDriverId());
                intent.putExtra("mobile", userInfo.getMobile());
                intent.putExtra("username", userInfo.getUsername());
                startActivity(intent);
                break;
            case R.id.toBack://退出
                ToastUtil.getInstance().show(this, "退出登录");
                // Nothing stored in preferences is cleared here; only the login screen is started
                // and this one finished.
                startActivity(new Intent(this, LonginActivity.class));
                this.finish();
                break;
            case R.id.carNumberLayout://车牌号
                // The list is null before the first main info response and never refilled from an
                // empty car list, so both cases fall to the toast.
                if (carNumberList != null && carNumberList.size() > 0) {
                    CustomPopupWindow.newInstance(carNumberList, carNumberLayout, this,
                            (parent, itemView, position, id) -> {
                                // The label, "carnumber" and "carnumID" are all taken from the
                                // same map entry, so the stored number and id stay paired.
                                carNumber.setText(carNumberList.get(position).get("name").toString());
                                SharePreferenceUtil.putString(MainActivity.this, "carnumber", carNumberList.get(position).get("name").toString());
                                SharePreferenceUtil.putString(MainActivity.this, "carnumID", carNumberList.get(position).get("id").toString());
                            }).show();
                } else {
                    ToastUtil.getInstance().show(this, "该用户下未分配车辆");
                }
                break;
            case R.id.oppenBox:
                try {
                    // A false result shows the unlock error; any Throwable, including one from a
                    // null mPrinter, shows the unsupported message instead.
                    if (!mPrinter.UnLock()) {
                        ToastUtil.getInstance().show(this, "开锁异常");
                    }
                } catch (Throwable throwable) {
                    ToastUtil.getInstance().show(this, "您的设备不支持此功能");
                    throwable.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        // All requests share this callback, so the response kind is told apart only by its runtime
        // type.
        if (result instanceof ApplyBean) {
            ToastUtil.getInstance().show(this, "发票申请成功");
        } else if (result instanceof MessageBean) {
            //设置消息栏
            MessageBean bean = (MessageBean) result;
            // A notice is shown and pushed only when its remind value equals "0"; any other value,
            // or no notice, hides the bar.
            if (bean.getNotice() != null && bean.getNotice().getRemind().equals("0")) {
                notice = bean.getNotice();
                getNotification(notice);
                message.setText(bean.getNotice().getContent());
                messageLayout.setVisibility(View.VISIBLE);
                message.setSelected(true);
            } else {
                messageLayout.setVisibility(View.GONE);
            }
        } else if (result instanceof MainInfoBean) {
            MainInfoBean info = (MainInfoBean) result;
            if (info.getData() != null) {
                //保存当前登录人下的车牌号和车辆ID
                userInfo = info.getData();
                List<MainInfoBean.DataBean.CarListBean> lists = info.getData().getCarList();
                // The previously saved car number is read before the loop so the earlier choice
                // can be restored if it is still assigned.
                String car = SharePreferenceUtil.getString(this, "carnumber", "");
                // Concatenating with "" turns each value into text, and a null value becomes the
                // string "null".
                SharePreferenceUtil.putString(this, "name", "" + userInfo.getName());
                SharePreferenceUtil.putString(this, "sitID", "" + userInfo.getSiteId());
                SharePreferenceUtil.putString(this, "DREVERID", "" + userInfo.getDriverId());

                if (lists != null && lists.size() > 0) {
                    carNumberList = new ArrayList<>();
                    for (MainInfoBean.DataBean.CarListBean carListBean : lists) {
                        // Example: saved "carnumber" is A and the list is [B, A]; the second pass
                        // matches A, sets the label and re-saves A's id, so the fallback below is
                        // skipped.
                        if (!TextUtils.isEmpty(car) && car.equals(carListBean.getCarNo())) {
                            carNumber.setText(car);
                            SharePreferenceUtil.putString(MainActivity.this, "carnumber", carListBean.getCarNo());
                            SharePreferenceUtil.putString(MainActivity.this, "carnumID", "" + carListBean.getCarId());
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("key", carListBean.getCarNo());
                        map.put("id", carListBean.getCarId());
                        map.put("name", carListBean.getCarNo());
                        carNumberList.add(map);
                    }
                    // The label keeps its text between resumes, so this first-car fallback applies
                    // only while it is still empty, normally on the first load.
                    if (TextUtils.isEmpty(carNumber.getText().toString())) {
                        carNumber.setText(lists.get(0).getCarNo());
                        SharePreferenceUtil.putString(MainActivity.this, "carnumber", lists.get(0).getCarNo());
                        SharePreferenceUtil.putString(MainActivity.this, "carnumID", lists.get(0).getCarId() + "");
                    }
                } else {
                    // With no cars, the stored number is cleared and the id is stored as "0".
                    SharePreferenceUtil.putString(this, "carnumber", "");
                    SharePreferenceUtil.putString(this, "carnumID", "0");
                }
                //刷新UI
                realName.setText(info.getData().getName());
                siteName.setText(info.getData().getSiteName());
                affiliatedHospital.setText(info.getData().getAffiliatedHospital());
                invoiceNumber.setText(info.getData().getInvoiceNumber() + "");
                // An invoice status of 1 opens the dialog again on every resume that still reports
                // it.
                if (1 == userInfo.getInvoiceStatus()) {
                    initDialog(info.getData().getInvoiceNumber());
                }
            }
        }
    }

    @Override
    public void onGetDicSuccess(DictBean result) {
        //字典表信息
        if (result != null) {
            if (result.getList() != null && result.getList().size() > 0) {
                // The shared dictionary is replaced only by a non-empty list; a null or empty
                // result keeps whatever it held before.
                DictUtils.getInstance().setListBean(result.getList());
            }
        }
    }

    /**
     * Created once and reused by every later initDialog call.
     */
    private MainDialog dialog;

    private void initDialog(int invoiceNumber) {//发票数
        if (dialog == null) {
            dialog = new MainDialog(this);
        }
        // Dismissing first closes a dialog left open from an earlier resume before it is set up
        // again with the new count.
        dialog.dismiss();
        dialog.setMessage("您的发票数只剩下" + invoiceNumber + "张,是否需要申请发票").setTitle("提示").setSingle(false).setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                // The response returns to onSuccess as an ApplyBean, which shows the success
                // toast.
                RequestApi.getInstance(MainActivity.this).getApplyapprovalSave(MainActivity.this, 200);
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Dictionary failures are ignored, so DictUtils keeps its earlier contents.
     */
    @Override
    public void onGetDicFailure(int code, String msg) {

    }

    /**
     * Filled from main info and read by the profile button; null until the first successful
     * response.
     */
    private MainInfoBean.DataBean userInfo;

    @Override
    public void onFailure(int code, String msg) {
        // Every failed RequestBack request ends here with the same toast, whatever the call was.
        ToastUtil.getInstance().show(this, "失败：" + msg);
    }
}
