/*
 * Shows four pages in a ViewPager that stays in step with a segmented tab bar: a package-selection
 * cover page, then list pages for drugs, consumables and services. Each list fragment is built
 * with the category ID that DictUtils maps from the category name under dictionary type 4.
 * Choosing a tab or swiping a page switches which header row (title1 or title2) is visible and
 * sets the column label. The page listener also stores the current category ID in pageInd. Tapping
 * the search icon posts the search text and pageInd on the default EventBus as an EventCenter with
 * code 4.
 */
package com.mobile.app.code.tariff.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile.app.R;
import com.mobile.app.base.DictUtils;
import com.mobile.app.code.adapter.MyPagerAdapter;
import com.mobile.app.code.bean.SearchDetaBean;
import com.mobile.app.code.eventbus.EventCenter;
import com.mobile.app.view.tablelayout.SegmentTabLayout;
import com.mobile.app.view.tablelayout.listener.CustomTabEntity;
import com.mobile.app.view.tablelayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TariffActivity extends FragmentActivity {

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The order must match the fragment order in list and the position branches in both listeners,
     * because tab index and page index are used interchangeably.
     */
    private String[] mTitles = {"套餐选择", "药品类", "耗材类", "服务类"};
    @BindView(R.id.tableLayout)
    SegmentTabLayout tableLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabiaoTitle)
    TextView tabiaoTitle;
    @BindView(R.id.toBack)
    TextView toBack;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.searchText)
    EditText searchText;
    @BindView(R.id.searchIm)
    ImageView searchIm;
    @BindView(R.id.title1)
    LinearLayout title1;
    @BindView(R.id.title2)
    LinearLayout title2;
    private ArrayList<Fragment> list;
    /**
     * 0 while the cover page is shown, otherwise the dictionary category ID of the visible list
     * page; only onPageSelected updates it.
     */
    private int pageInd = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tariff);
        // Must run after setContentView, since the bindings look views up in the content view, and
        // before any @BindView field is touched below.
        ButterKnife.bind(this);
        list = new ArrayList<Fragment>();
        // The insertion order defines page positions: 0 is the cover and 1 to 3 are the categories
        // in the same order as mTitles.
        list.add(TariffCoverFragment.getFragment());
        list.add(TariffListTypeFragment.getFragment(DictUtils.getInstance().nameToID(4, "药品类")));
        list.add(TariffListTypeFragment.getFragment(DictUtils.getInstance().nameToID(4, "耗材类")));
        list.add(TariffListTypeFragment.getFragment(DictUtils.getInstance().nameToID(4, "服务类")));
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), list));
        tableLayout.setTabData(mTitles);
        tableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab title is set first and then overwritten for positions 1 to 3, so it only
                // remains for position 0.
                name.setText(mTitles[position]);
                if (position == 0) {
                    title1.setVisibility(View.GONE);
                    title2.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    title2.setVisibility(View.GONE);
                    title1.setVisibility(View.VISIBLE);
                    name.setText("药品名称");
                } else if (position == 2) {
                    title2.setVisibility(View.GONE);
                    title1.setVisibility(View.VISIBLE);
                    name.setText("耗材名称");
                } else {
                    title2.setVisibility(View.GONE);
                    title1.setVisibility(View.VISIBLE);
                    name.setText("服务名称");
                }
                // Moving the pager fires onPageSelected below, which is where pageInd is updated;
                // tab selection alone does not change it.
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
                // Unlike onTabSelect, this branch leaves the name text as it was.
                if (position == 0) {
                    title1.setVisibility(View.GONE);
                    title2.setVisibility(View.VISIBLE);
                    pageInd = 0;
                } else if (position == 1) {
                    title2.setVisibility(View.GONE);
                    title1.setVisibility(View.VISIBLE);
                    name.setText("药品名称");
                    // pageInd stores the dictionary ID rather than the position; for example,
                    // swiping to page 2 stores nameToID(4, "耗材类").
                    pageInd = DictUtils.getInstance().nameToID(4, "药品类");
                } else if (position == 2) {
                    pageInd = DictUtils.getInstance().nameToID(4, "耗材类");
                    title2.setVisibility(View.GONE);
                    title1.setVisibility(View.VISIBLE);
                    name.setText("耗材名称");
                } else {
                    pageInd = DictUtils.getInstance().nameToID(4, "服务类");
                    title2.setVisibility(View.GONE);
                    title1.setVisibility(View.VISIBLE);
                    name.setText("服务名称");
                }
                // Keeps the tab bar in step when the user swipes instead of tapping a tab.
                tableLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the cover page, for which pageInd already holds its initial 0.
        mViewPager.setCurrentItem(0);
    }


    /**
     * Bound to both views by TariffActivity_ViewBinding, which wraps it in a debouncing listener.
     */
    @OnClick({R.id.toBack, R.id.searchIm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toBack:
                finish();
                break;
            case R.id.searchIm:
                // The event carries the raw text (possibly empty) and pageInd, so 0 marks a search
                // made from the cover page; subscribers tell this event apart by code 4.
                SearchDetaBean searchDetaBean = new SearchDetaBean();
                searchDetaBean.setSearch(searchText.getText().toString());
                searchDetaBean.setPage(pageInd);
                EventBus.getDefault().post(new EventCenter<>(4, searchDetaBean));
                break;
        }
    }
}
