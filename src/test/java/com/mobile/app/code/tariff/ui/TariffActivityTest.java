/*
 * Opens the charge catalogue from the home screen's charge button once the dictionary has loaded,
 * and checks the tabs, the pager, paging, search and the package details dialog. The @Before
 * method builds the activity and stores it with its tab layout and pager in fields that both tests
 * share. list(position) finds a page's list through MyPagerAdapter once the fragment has a view,
 * and all row checks poll the adapter counts because loads finish asynchronously.
 */
package com.mobile.app.code.tariff.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mobile.app.AppTestBase;
import com.mobile.app.R;
import com.mobile.app.base.DictUtils;
import com.mobile.app.code.adapter.MyPagerAdapter;
import com.mobile.app.code.login.ui.MainActivity;
import com.mobile.app.view.tablelayout.SegmentTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The charge catalogue, opened from the home screen once its dictionary has arrived. */
public class TariffActivityTest extends AppTestBase {
    private TariffActivity activity;
    private SegmentTabLayout tabs;
    private ViewPager pager;

    @Before
    public void open() {
        loginAs("zhangjg", "123456");
        // the tabs' type ids come from the dictionary the home screen loads
        DictUtils.getInstance().setListBean(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait ends once the dictionary maps the consumables name to the id the tests expect.
        waitFor(() -> DictUtils.getInstance().nameToID(4, "耗材类") == 5);
        main.findViewById(R.id.shouFei).performClick();
        // The started intent is checked for its target before the activity is built from it.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TariffActivity.class.getName(), started.getComponent().getClassName());
        activity = Robolectric.buildActivity(TariffActivity.class, started).setup().get();
        tabs = activity.findViewById(R.id.tableLayout);
        pager = activity.findViewById(R.id.viewPager);
    }

    @Test
    public void tabsFollowPagerAndDrugTabPagesAndSearchHitsShownTabOnly() {
        // The drug page's list is fetched through list(1), which waits for the fragment's view.
        RecyclerView drugs = list(1);
        // a tap on a segment moves the pager and swaps the header
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // title1 is the header shown for this tab, and the package tab uses title2.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.title2).getVisibility());
        assertEquals("药品名称", text(activity.findViewById(R.id.name)));
        RecyclerView consumables = list(2);

        // 15 rows is the first page.
        waitFor(() -> drugs.getAdapter().getItemCount() == 15);
        assertEquals("葡萄糖注射液", rowText(drugs, 0, R.id.name));
        assertEquals("支", rowText(drugs, 0, R.id.unit));
        assertEquals("12.5", rowText(drugs, 0, R.id.money));
        // pulled up at the end of the list: page 2 is appended
        drugs.scrollToPosition(14);
        // Pulling up only loads more at the end of the list, so the test waits until the list
        // cannot scroll any further down.
        waitFor(() -> !drugs.canScrollVertically(1));
        View refreshLayout = (View) drugs.getParent();
        // A negative drag of half the layout's height pulls up.
        drag(refreshLayout, -refreshLayout.getHeight() / 2f);
        // 15 + 2 = 17 once page 2 is appended.
        waitFor(() -> drugs.getAdapter().getItemCount() == 17);
        // Scrolling to the end brings rows 15 and 16 into view before they are read.
        drugs.scrollToPosition(16);
        assertEquals("硝苯地平片", rowText(drugs, 15, R.id.name));
        assertEquals("碳酸氢钠注射液", rowText(drugs, 16, R.id.name));

        // a page change highlights its segment, and the search goes to the shown type only
        pager.setCurrentItem(2);
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(1).isSelected());
        assertEquals("耗材名称", text(activity.findViewById(R.id.name)));
        waitFor(() -> consumables.getAdapter().getItemCount() == 6);
        ((EditText) activity.findViewById(R.id.searchText)).setText("注射");
        activity.findViewById(R.id.searchIm).performClick();
        // The search narrows the consumables list from 6 rows to 1.
        waitFor(() -> consumables.getAdapter().getItemCount() == 1);
        assertEquals("一次性注射器", rowText(consumables, 0, R.id.name));
        // The drug list keeps its 17 rows, so the search reached only the shown tab.
        assertEquals(17, drugs.getAdapter().getItemCount());
    }

    @Test
    public void packageSearchAndDetailsDialog() {
        RecyclerView shown = list(0);
        // The package tab shows three packages on its first load.
        waitFor(() -> shown.getAdapter().getItemCount() == 3);
        assertEquals("基础急救套餐", rowText(shown, 0, R.id.name));
        assertEquals("36.0元", rowText(shown, 0, R.id.money));

        // back from another tab, the search is the package tab's
        tabs.getChildAt(3).performClick();
        assertEquals("服务名称", text(activity.findViewById(R.id.name)));
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title2).getVisibility());
        RecyclerView packages = list(0);
        ((EditText) activity.findViewById(R.id.searchText)).setText("外伤");
        // a failed search is asked for again from page 1 by the next pull up
        failing(() -> activity.findViewById(R.id.searchIm).performClick());
        // The failed search leaves the three earlier rows in place.
        assertEquals(3, packages.getAdapter().getItemCount());
        View refreshLayout = (View) packages.getParent();
        drag(refreshLayout, -refreshLayout.getHeight() / 2f);
        // The pull-up repeats the search from page 1, and the rows drop from 3 to 1, so the old
        // rows are replaced, not appended to.
        waitFor(() -> packages.getAdapter().getItemCount() == 1);
        assertEquals("外伤处置套餐", rowText(packages, 0, R.id.name));

        row(packages, 0).findViewById(R.id.coverDateils).performClick();
        // The dialog appears asynchronously, so the poll waits until it is showing and its list
        // exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialogRecy) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("套餐详情", text(dialog.findViewById(R.id.title)));
        RecyclerView items = dialog.findViewById(R.id.dialogRecy);
        // The poll also waits for the view holder at position 2, so the third row can be read.
        waitFor(() -> items.getAdapter().getItemCount() == 3 && items.findViewHolderForAdapterPosition(2) != null);
        assertEquals("医用纱布", rowText(items, 0, R.id.name));
        assertEquals("2", rowText(items, 0, R.id.number));
        // The dialog shows two decimals, unlike the "36.0元" format in the package list.
        assertEquals("6.00", rowText(items, 0, R.id.allMoney));
        assertEquals("地塞米松注射液", rowText(items, 2, R.id.name));
        dialog.findViewById(R.id.clossIm).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The list of the pager's page at the position, once its view exists. */
    private RecyclerView list(int position) {
        // getItem returns the fragment for that position, and its view exists only after the pager
        // has created it, hence the wait.
        Fragment page = ((MyPagerAdapter) pager.getAdapter()).getItem(position);
        waitFor(() -> page.getView() != null);
        return page.getView().findViewById(R.id.recycleView);
    }
}
