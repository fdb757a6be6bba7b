package com.mobile.app.code.patient.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile.app.R;
import com.mobile.app.view.tablelayout.SegmentTabLayout;

/**
 * 病人收费详情
 */
public class PatientInfoDetailsActivity extends FragmentActivity {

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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patientinfo_details);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.toBack, R.id.searchIm, R.id.updateInfo, R.id.printInfo, R.id.noPrint, R.id.listPreview})
    public void onClick(View view) {
    }
}
