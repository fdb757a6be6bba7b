/*
 * Hosts three pages in a ViewPager: two InvoiceTypeFragment instances built with 1 and 2, and an
 * InvoiceApplyFragment. It keeps the segment tab bar, the two header layouts and the pager in
 * step. The search button posts a code 5 event carrying the typed text and the current tab. The
 * open-invoice button asks for confirmation and then sends a save request, and a successful save
 * posts code 7 so the application list reloads. A code 1 event on the bus closes this screen.
 * EventBus registration and view binding begin in onCreate and end in onDestroy.
 */
package com.mobile.app.code.invoice.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mobile.app.R;
import com.mobile.app.code.adapter.MyPagerAdapter;
import com.mobile.app.code.bean.ApplyBean;
import com.mobile.app.code.bean.SearchDetaBean;
import com.mobile.app.code.eventbus.EventCenter;
import com.mobile.app.http.RequestApi;
import com.mobile.app.http.RequestBack;
import com.mobile.app.utils.ToastUtil;
import com.mobile.app.utils.log.LogUtils;
import com.mobile.app.view.dialog.MainDialog;
import com.mobile.app.view.tablelayout.SegmentTabLayout;
import com.mobile.app.view.tablelayout.listener.CustomTabEntity;
import com.mobile.app.view.tablelayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceManageActivity extends FragmentActivity implements RequestBack {
    @BindView(R.id.tableLayout)
    SegmentTabLayout tableLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabiaoTitle)
    TextView tabiaoTitle;
    @BindView(R.id.toBack)
    TextView toBack;
    @BindView(R.id.searchIm)
    ImageView searchIm;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.openInvoice)
    TextView openInvoice;
    @BindView(R.id.title1)
    LinearLayout title1;
    @BindView(R.id.title2)
    LinearLayout title2;
    @BindView(R.id.searchTV)
    EditText searchTV;
    @BindView(R.id.searchLayout)
    RelativeLayout searchLayout;

    private ArrayList<Fragment> list;
    private Unbinder bind;

    /**
     * Delivered on the main thread. Any code other than 1, including the 5 and 7 this screen posts
     * itself, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTest(EventCenter eventCenter) {
        if (eventCenter != null && eventCenter.getEventCode() == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching a finishing activity. unbind then clears
        // the view fields and the click listeners set up in onCreate.
        EventBus.getDefault().unregister(this);
        bind.unbind();
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoicemanage);
        // Binding has to follow setContentView and come before any bound view, such as mViewPager
        // below, is used, or those fields are still null.
        bind = ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        list = new ArrayList<>();
        // Pager positions follow this order, so position 2 is the application page. onTabSelect,
        // onPageSelected and the page 3 check in InvoiceApplyFragment all rely on it.
        list.add(InvoiceTypeFragment.getFragment(1));
        list.add(InvoiceTypeFragment.getFragment(2));
        list.add(InvoiceApplyFragment.getFragment());
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), list));
        mViewPager.setOffscreenPageLimit(0);
        tableLayout.setTabData(mTitles);
        // Tab taps drive the pager, and the page listener below drives the tab bar back, so both
        // stay in step whichever one the user touches.
        tableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The application tab swaps the search header for the second title bar and shows
                // the open-invoice button, and the other tabs do the reverse. onPageSelected
                // repeats this switch so swiping gives the same header.
                if (position == 2) {
                    title1.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.GONE);
                    title2.setVisibility(View.VISIBLE);
                    openInvoice.setVisibility(View.VISIBLE);
                } else {
                    title2.setVisibility(View.GONE);
                    openInvoice.setVisibility(View.GONE);
                    title1.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.VISIBLE);
                }
                mViewPager.setCurrentItem(position);
                LogUtils.debug("mtag", "onTabSelect" + position);
            }

            @Override
            public void onTabReselect(int position) {
                LogUtils.debug("mtag", "onTabReselect" + position);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 2) {
                    title1.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.GONE);
                    title2.setVisibility(View.VISIBLE);
                    openInvoice.setVisibility(View.VISIBLE);
                } else {
                    title2.setVisibility(View.GONE);
                    openInvoice.setVisibility(View.GONE);
                    title1.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.VISIBLE);
                }
                // Keeps the tab bar in step when the page changes by swiping.
                tableLayout.setCurrentTab(position);
                // The value is one-based: tabs 0, 1 and 2 post 1, 2 and 3.
                pageInd = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(0);
    }

    /**
     * Sent as the page in code 5 search events so each fragment can tell whether the search is for
     * it. Starts at 1, the opening tab.
     */
    private int pageInd = 1;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * One title per pager page, in the same order as list.
     */
    private String[] mTitles = {"开票记录", "废票记录", "发票申请"};

    @OnClick({R.id.searchIm, R.id.toBack, R.id.openInvoice})
    public void onClick(View v) {
        int id = v.getId();
        // The typed text is sent as is, even when empty. InvoiceApplyFragment then requests its
        // first page with an empty search, as it does on its first load.
        if (id == R.id.searchIm) {
            SearchDetaBean searchDetaBean = new SearchDetaBean();
            searchDetaBean.setSearch(searchTV.getText().toString());
            searchDetaBean.setPage(pageInd);
            EventBus.getDefault().post(new EventCenter<>(5, searchDetaBean));
        } else if (id == R.id.toBack) {
            finish();
        } else if (id == R.id.openInvoice) {
            // The count 200 reaches the save request only after the user confirms in the dialog.
            initApplyDialog(200);
        }
    }

    /**
     * A single-button notice whose two callbacks only dismiss it.
     */
    private void initOverDialog(String title) {
        final MainDialog dialog = new MainDialog(this);
        dialog.setMessage(title).setTitle("提示").setSingle(true).setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    private void initApplyDialog(final int number) {
        final MainDialog dialog = new MainDialog(this);
        dialog.setMessage("提交申请发票200张").setTitle("提示").setPositive("确定提交").setNegtive("取消").setSingle(false).setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                // The dialog is dismissed before the request, and the result comes back to this
                // activity's onSuccess or onFailure.
                RequestApi.getInstance(InvoiceManageActivity.this).getApplyapprovalSave(InvoiceManageActivity.this, number);
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onSuccess(Object o) {
        // Only ApplyBean results are handled, and the save request is the only request this
        // activity starts.
        if (o instanceof ApplyBean) {
            ApplyBean bean = (ApplyBean) o;
            // Comparing from the constant side means a null msg goes to the notice branch instead
            // of throwing here.
            if ("success".equals(bean.getMsg())) {
                ToastUtil.getInstance().show(this, "您的申请已提交");
                // Code 7 makes InvoiceApplyFragment clear its search text and reload from page 1.
                EventBus.getDefault().post(new EventCenter<>(7));
            } else {
                initOverDialog(bean.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // Nothing is retried, so the user has to tap the button again.
        ToastUtil.getInstance().show(this, "请求错误:" + message);
    }

}
