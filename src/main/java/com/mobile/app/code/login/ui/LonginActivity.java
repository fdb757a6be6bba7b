/*
 * A login screen that pre-fills the user id from shared preferences, and fills the password only
 * when the build's application id is the test one. Each time the screen resumes it fetches a
 * notice to show in a banner. The button checks both fields and then calls login. On success it
 * stores the token and user id, opens MainActivity and finishes.
 */
package com.mobile.app.code.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile.app.BuildConfig;
import com.mobile.app.R;
import com.mobile.app.code.adapter.DialgoMainListAdapter;
import com.mobile.app.code.bean.MessageBean;
import com.mobile.app.http.BaseResultBean;
import com.mobile.app.http.RequestApi;
import com.mobile.app.http.RequestBack;
import com.mobile.app.utils.SharePreferenceUtil;
import com.mobile.app.utils.ToastUtil;
import com.mobile.app.utils.Utils;

public class LonginActivity extends Activity implements RequestBack {

    @BindView(R.id.mLoginUseridEt)
    EditText mLoginUseridEt;
    @BindView(R.id.mLoginPasswordEt)
    EditText mLoginPasswordEt;
    @BindView(R.id.mLoginBtn)
    Button mLoginBtn;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.messageLayout)
    LinearLayout messageLayout;
    private RequestApi requestApi;
    private DialgoMainListAdapter adapterDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        String versionStr=Utils.getVersionName(this);
        version.setText(versionStr);
        String password=SharePreferenceUtil.getString(this,"PASSWORD","");
        String userId=SharePreferenceUtil.getString(this,"USERID","");
        mLoginUseridEt.setText(userId);
        // Only the test build's application id triggers the password fill; every other build
        // leaves the field empty.
        if ("com.mobile.whjjapp.test".equals(BuildConfig.APPLICATION_ID)){
            mLoginPasswordEt.setText(password);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested in onResume rather than onCreate, so the notice is fetched again whenever the
        // screen returns to the foreground.
        RequestApi.getInstance(this).getMessage(this);
    }

    @OnClick(R.id.mLoginBtn)
    public void onClick() {
        // The user id is checked before the password, so only one toast shows per tap.
        if (TextUtils.isEmpty(mLoginUseridEt.getText().toString())){
            ToastUtil.getInstance().show(this,"请输入用户名");
        }else if (TextUtils.isEmpty(mLoginPasswordEt.getText().toString())){
            ToastUtil.getInstance().show(this,"请输入密码");
        }else {
            RequestApi.getInstance(this).login(this,mLoginUseridEt.getText().toString(),mLoginPasswordEt.getText().toString());
        }
    }



    @Override
    public void onSuccess(Object response) {
        if (response instanceof BaseResultBean){
            BaseResultBean  baseResultBean= (BaseResultBean) response;
            // The token is saved under "token" before MainActivity starts.
            SharePreferenceUtil.putString(this,"token",baseResultBean.getToken());
            // The password is kept only in the test build, whose onCreate fills it back in.
            if ("com.mobile.whjjapp.test".equals(BuildConfig.APPLICATION_ID)){
                SharePreferenceUtil.putString(this,"PASSWORD",mLoginPasswordEt.getText().toString());
            }
            SharePreferenceUtil.putString(this,"USERID",mLoginUseridEt.getText().toString());
            startActivity(new Intent(this,MainActivity.class));
            // Finishing removes the login screen from the back stack, so pressing back from the
            // main screen does not return here.
            finish();
        }else if (response instanceof MessageBean){
         MessageBean bean= (MessageBean) response;
         // The banner shows only when a notice exists and its remind value is "0"; any other reply
         // hides it.
         if (bean.getNotice()!=null&&bean.getNotice().getRemind().equals("0")){
             message.setText(bean.getNotice().getContent());
             messageLayout.setVisibility(View.VISIBLE);
             // Selecting the text view lets a marquee ellipsize, if the layout sets one, start
             // scrolling.
             message.setSelected(true);
         }else {
             messageLayout.setVisibility(View.GONE);
         }
        }
    }

    @Override
    public void onFailure(int status_code, String error_msg) {
        ToastUtil.getInstance().show(this,"请求失败:"+error_msg);
    }
}
