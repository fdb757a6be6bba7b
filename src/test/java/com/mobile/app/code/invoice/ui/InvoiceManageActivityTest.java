/*
 * Drives the invoice screen against the stub server through its three pager tabs: issued invoices,
 * voided invoices and invoice applications. Each test logs in first so that requests carry a
 * token, builds the activity, then reaches each tab's RecyclerView through the pager adapter's
 * fragment and waits for the server's rows before asserting. Searches go through the shared search
 * box and its button, or, for the applications tab, straight onto the event bus. The stub server
 * starts from its seed before each test, so a change made in one test, such as a void request, is
 * not seen by the others.
 */
package com.mobile.app.code.invoice.ui;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.app.AppTestBase;
import com.mobile.app.R;
import com.mobile.app.code.adapter.MyPagerAdapter;
import com.mobile.app.code.bean.PatientListBean;
import com.mobile.app.code.bean.SearchDetaBean;
import com.mobile.app.code.eventbus.EventCenter;
import com.mobile.app.code.patient.ui.PatientInfoDetailsActivity;
import com.mobile.app.utils.ProgressDialogUtil;
import com.mobile.app.view.tablelayout.SegmentTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Issued, voided and applications tabs of the invoice screen. */
public class InvoiceManageActivityTest extends AppTestBase {
    /**
     * Set in open() before every test; used for finding views and, through shadowOf, for reading
     * the activities it starts.
     */
    private InvoiceManageActivity activity;
    /**
     * Holds the three tab pages; list() reaches their fragments through its adapter, and
     * setCurrentItem switches tabs.
     */
    private ViewPager pager;

    @Before
    public void open() {
        // The saved token is what the screen's requests send; with no login the server refuses
        // them, as the missing-token case in MainActivityTest shows.
        loginAs("zhangjg", "123456");
        // setup() takes the activity through create, start and resume, so its views and pager
        // exist once this returns.
        activity = Robolectric.buildActivity(InvoiceManageActivity.class).setup().get();
        pager = activity.findViewById(R.id.viewPager);
    }

    @Test
    public void issuedInvoiceShowsDetailsAndAVoidRequestMovesItToTheVoidedTab() {
        // list() itself waits until the page's fragment has a view, so this can run before the
        // first reply arrives.
        RecyclerView issued = list(0);
        // The seed holds one issued invoice, so a count of 1 marks the first load as done.
        waitFor(() -> issued.getAdapter().getItemCount() == 1);
        // search on the opening tab filters its list by name or code
        EditText search = activity.findViewById(R.id.searchTV);
        search.setText("孙丽");
        activity.findViewById(R.id.searchIm).performClick();
        // A name with no issued invoice empties the list; the count is waited for rather than
        // asserted because the reply arrives later.
        waitFor(() -> issued.getAdapter().getItemCount() == 0);
        search.setText("00012345");
        activity.findViewById(R.id.searchIm).performClick();
        waitFor(() -> issued.getAdapter().getItemCount() == 1);
        // rowText scrolls to the row and waits until it is laid out, so these reads don't depend
        // on layout timing.
        assertEquals("00012345", rowText(issued, 0, R.id.number));
        assertEquals("正常", rowText(issued, 0, R.id.state));
        assertEquals("申请作废", rowText(issued, 0, R.id.what));

        row(issued, 0).findViewById(R.id.dateils).performClick();
        // Keying on R.id.projectList makes waitForDialog skip any earlier dialog that lacks that
        // view.
        Dialog details = waitForDialog(R.id.projectList);
        assertEquals("发票详情", text(details.findViewById(R.id.title)));
        assertEquals("正常", text(details.findViewById(R.id.state)));
        assertEquals("王秀英", text(details.findViewById(R.id.name)));
        assertEquals("张建国", text(details.findViewById(R.id.cashier)));
        assertEquals("55.0", text(details.findViewById(R.id.money)));
        LinearLayout items = details.findViewById(R.id.projectList);
        assertEquals(2, items.getChildCount());
        // Each item line joins name, count and an amount with two decimals, while the total above
        // is shown as 55.0.
        assertEquals("葡萄糖注射液 2支 25.00元", text(items.getChildAt(1)));
        details.findViewById(R.id.clossIm).performClick();

        // the void request needs a reason
        row(issued, 0).findViewById(R.id.what).performClick();
        // The void request dialog is told apart by its R.id.message input field.
        Dialog request = waitForDialog(R.id.message);
        assertEquals("申请作废", text(request.findViewById(R.id.title)));
        request.findViewById(R.id.positive).performClick();
        // An empty reason only shows a toast; the next assertion checks that the dialog stays open
        // for input.
        waitForToast("请填写作废原因");
        assertTrue(request.isShowing());
        ((EditText) request.findViewById(R.id.message)).setText("金额有误");
        request.findViewById(R.id.positive).performClick();
        // With a reason filled in, the dialog closes at once in the click, before any reply; the
        // toast and reload come later, when waitFor runs the looper.
        assertFalse(request.isShowing());
        waitForToast("作废申请成功");
        // After the reload the voided invoice has left the issued list, so its count falls from 1
        // to 0.
        waitFor(() -> issued.getAdapter().getItemCount() == 0);

        // the voided tab, searched, shows it pending
        RecyclerView voided = list(1);
        pager.setCurrentItem(1);
        // Changing the page must also select the matching child, index 1, of the segment bar.
        assertTrue(((SegmentTabLayout) activity.findViewById(R.id.tableLayout)).getChildAt(1).isSelected());
        // Unsearched, the voided tab still holds a single row, the seed's voided invoice, not the
        // one just requested.
        waitFor(() -> voided.getAdapter().getItemCount() == 1);
        assertEquals("孙丽", rowText(voided, 0, R.id.name));
        search.setText("王秀英");
        activity.findViewById(R.id.searchIm).performClick();
        // Name and count are both checked because the unsearched list also has one row; a count
        // alone would pass before the search reply.
        waitFor(() -> voided.getAdapter().getItemCount() == 1 && "王秀英".equals(rowText(voided, 0, R.id.name)));
        assertEquals("作废申请中", rowText(voided, 0, R.id.state));
        assertEquals("再次开票", rowText(voided, 0, R.id.what));
        // The search on the voided tab does not bring the voided invoice back into the issued
        // list.
        assertEquals(0, issued.getAdapter().getItemCount());
    }

    @Test
    public void reinvoiceOpensBillingForTheVoidedInvoicesPatient() {
        // Uses the seed's fully voided row, the one whose action button starts billing again.
        RecyclerView voided = list(1);
        waitFor(() -> voided.getAdapter().getItemCount() == 1);
        assertEquals("已作废", rowText(voided, 0, R.id.state));
        row(voided, 0).findViewById(R.id.what).performClick();
        // The shadow records the intent the click started, without running that activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatientInfoDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The patient travels as a Serializable extra named patientBean; the test pins its id,
        // status and reopen flag to the seed's values.
        PatientListBean.PageBean.ListBean patient = (PatientListBean.PageBean.ListBean) started.getSerializableExtra("patientBean");
        assertEquals(1005, patient.getPatientId());
        assertEquals("孙丽", patient.getPatientName());
        assertEquals(2, patient.getPatientStatus());
        assertEquals(1, patient.getReopen());
    }

    @Test
    public void applyingFor200InvoicesReloadsTheApplications() {
        ((SegmentTabLayout) activity.findViewById(R.id.tableLayout)).getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.searchLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.openInvoice).getVisibility());
        RecyclerView applications = list(2);
        // The seed holds two applications, an accepted one at index 0 and a rejected one at index
        // 1.
        waitFor(() -> applications.getAdapter().getItemCount() == 2);
        assertEquals("申请成功", rowText(applications, 0, R.id.what));
        assertEquals("已驳回", rowText(applications, 1, R.id.what));
        // a search on this list (event 5 for the third tab) filters it
        SearchDetaBean search = new SearchDetaBean();
        search.setSearch("2024-03");
        search.setPage(3);
        // The default bus reaches only this test's fragments, because startServer gives each test
        // a fresh bus.
        EventBus.getDefault().post(new EventCenter<>(5, search));
        waitFor(() -> applications.getAdapter().getItemCount() == 1);

        activity.findViewById(R.id.openInvoice).performClick();
        // The confirm dialog is taken as the latest dialog, and its button is found by its label.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        View submit = findByText(confirm.getWindow().getDecorView(), "确定提交");
        // The prompt text states the amount applied for, 200 invoices.
        assertTrue(findByText(confirm.getWindow().getDecorView(), "提交申请发票200张") != null);
        submit.performClick();
        waitForToast("您的申请已提交");
        // Three rows, not the one left by the filter: the new application comes first, then both
        // seed rows.
        waitFor(() -> applications.getAdapter().getItemCount() == 3);
        assertEquals("审核中", rowText(applications, 0, R.id.what));
        assertEquals("200", rowText(applications, 0, R.id.applyNumber));
        // 120 matches the invoice count that the home screen shows for this user.
        assertEquals("120", rowText(applications, 0, R.id.invoiceNumber));
        assertEquals("张建国", rowText(applications, 0, R.id.name));
        // the reload after applying drops the search, also for a later refresh
        drag((View) applications.getParent(), 300);
        // A 300 px downward drag on the list's parent starts a refresh; the count is read once the
        // progress dialog has closed.
        waitFor(() -> !ProgressDialogUtil.isShowing());
        assertEquals(3, applications.getAdapter().getItemCount());
    }

    /** The list of the pager's page at the position, once its view exists. */
    private RecyclerView list(int position) {
        // The fragment's view stays null until the pager has attached the page, hence the wait
        // below.
        Fragment page = ((MyPagerAdapter) pager.getAdapter()).getItem(position);
        waitFor(() -> page.getView() != null);
        return page.getView().findViewById(R.id.recycleView);
    }

    /**
     * Waits until the latest dialog is showing and contains the given view, then returns it.
     */
    private static Dialog waitForDialog(int viewId) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }
}
