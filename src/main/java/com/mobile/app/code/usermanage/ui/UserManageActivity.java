/*
 * Shows the name and user ID passed in through the launching Intent and lets the user submit a new
 * password and phone number for that record. onCreate must run first: it binds the views and reads
 * the extras, including the drierid value that the sure button later sends. Pressing sure passes
 * drierid and the current text of the two input fields to RequestApi.userManager, with this
 * activity as callback. The result comes back through onSuccess or onFailure, which report it with
 * a toast.
 */
package com.mobile.app.code.usermanage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile.app.R;
import com.mobile.app.http.BaseResultBean;
import com.mobile.app.http.RequestApi;
import com.mobile.app.http.RequestBack;
import com.mobile.app.utils.ToastUtil;

public class UserManageActivity  extends Activity implements RequestBack<BaseResultBean>{
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.userID)
    TextView userID;
    @BindView(R.id.paswd)
    EditText paswd;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.sure)
    TextView sure;

    private String nameString;
    private String drierid;
    private String mobile;
    private String username;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usermanger);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null){
            nameString = intent.getStringExtra("name");
            drierid = intent.getStringExtra("drierid");
            mobile = intent.getStringExtra("mobile");
            username = intent.getStringExtra("username");
            name.setText(nameString);
            userID.setText(username);
        }
    }

    @OnClick({R.id.toBack, R.id.sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toBack:
                finish();
                break;
            case R.id.sure:
                // The inputs are read at click time, so whatever the fields hold when sure is
                // pressed is sent, and an empty field is sent as an empty string.
                RequestApi.getInstance(this).userManager(this,drierid,paswd.getText().toString(),phone.getText().toString());
                break;
        }
    }
    @Override
    public void onSuccess(BaseResultBean data) {
        ToastUtil.getInstance().show(this,"修改成功");
    }

    @Override
    public void onFailure(int code, String msg) {
        // The server message is appended to the failure text, so a null msg is shown as "null".
        ToastUtil.getInstance().show(this,"修改失败:"+msg);
    }
}
