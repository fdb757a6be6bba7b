/*
 * Tests the billing screen reached the way a user reaches it: log in, let the home screen store
 * the driver, car and dictionary, open the patient list, then press a row's button. The tests add
 * packages and items from the pager's grids, check the preview dialog's totals, print through the
 * file named by the printer.out system property, issue an invoice, withhold one, and edit counts.
 * Server state is read back on its own through RequestApi via fetch and serverPatient, apart from
 * what the screen shows. The patientList field is set by openPatient, so the tests can check that
 * the list screen closes along with the billing screen.
 */
package com.mobile.app.code.patient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.app.AppTestBase;
import com.mobile.app.R;
import com.mobile.app.base.DictUtils;
import com.mobile.app.code.bean.OpenInvoiceBean;
import com.mobile.app.code.bean.PatientDetailsBean;
import com.mobile.app.code.login.ui.MainActivity;
import com.mobile.app.http.RequestApi;
import com.mobile.app.http.RequestBack;
import com.mobile.app.utils.SharePreferenceUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The billing screen, opened from the patient list of the home screen's car. */
public class PatientInfoDetailsActivityTest extends AppTestBase {

    /**
     * Set by openPatient and read by later assertions that the list screen finished too.
     */
    private Activity patientList;

    /** Clicks a Butter Knife-bound view and lets its debouncer re-enable clicks. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, lets the home screen store driver, car and dictionary, opens the patient list and the patient in the given row. */
    private PatientInfoDetailsActivity openPatient(int row) {
        loginAs("zhangjg", "123456");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The patient button is clicked only once both the car id and the dictionary are stored.
        waitFor(() -> "21".equals(SharePreferenceUtil.getString(context, "carnumID", ""))
                && DictUtils.getInstance().getListBean() != null);
        click(home, R.id.huanZhe);
        // The list activity is built from the exact intent the home screen fired, so it receives
        // that intent's extras.
        patientList = Robolectric.buildActivity(PatientInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = patientList.findViewById(R.id.recycleView);
        // A RecyclerView creates child views only when it is laid out, so layout() runs inside the
        // poll; 4 children means all four patients are bound.
        waitFor(() -> layout(rows).getChildCount() == 4);
        // getChildAt indexes the laid-out children, which match adapter positions here because
        // nothing has been scrolled.
        rows.getChildAt(row).findViewById(R.id.sure).performClick();
        return open(shadowOf(patientList).getNextStartedActivity());
    }

    private PatientInfoDetailsActivity open(Intent intent) {
        PatientInfoDetailsActivity activity = Robolectric.buildActivity(PatientInfoDetailsActivity.class, intent).setup().get();
        // The screen counts as loaded once the number field shows a value beginning with "RW".
        waitFor(() -> text(activity, R.id.number).startsWith("RW"));
        return activity;
    }

    /** Clicks "add" on the row of the pager page's grid whose title is the given name. */
    private static void add(PatientInfoDetailsActivity activity, int page, String title) {
        ((ViewGroup) activity.findViewById(R.id.tableLayout)).getChildAt(page).performClick();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so the
        // page's fragment, and its grid, can be found by position.
        RecyclerView grid = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page).getView().findViewById(R.id.recycleView);
        waitFor(() -> layout(grid).getChildCount() > 0);
        // Only laid-out children are searched, and a title missing from them ends in an
        // AssertionError.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (title.equals(((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                grid.getChildAt(i).findViewById(R.id.add).performClick();
                return;
            }
        }
        throw new AssertionError(title + " not in the grid");
    }

    private static RecyclerView layout(RecyclerView view) {
        // Measuring and laying out at an exact 1200 by 3000 pixel size gives the list room to
        // create its child views without a real window.
        view.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1200, 3000);
        return view;
    }

    private static Dialog preview(PatientInfoDetailsActivity activity) {
        click(activity, R.id.listPreview);
        return ShadowDialog.getLatestDialog();
    }

    /** Runs one RequestApi call and returns its result (or the failure message). */
    private static Object fetch(Consumer<RequestBack> call) {
        // The one-element array takes the result from the callback: data on success, the message
        // string on failure. Either way waitFor ends, and a caller that casts to a bean then fails
        // with a ClassCastException if a message came back.
        Object[] result = new Object[1];
        call.accept(new RequestBack() {
            @Override
            public void onSuccess(Object o) {
                result[0] = o;
            }

            @Override
            public void onFailure(int code, String msg) {
                result[0] = msg;
            }
        });
        // The wait ends only on a non-null result, so a success callback with null keeps it
        // polling.
        waitFor(() -> result[0] != null);
        return result[0];
    }

    private PatientDetailsBean.DataBean serverPatient(int id) {
        return ((PatientDetailsBean) fetch(back -> RequestApi.getInstance(context).getPatieninDetails(back, id))).getData();
    }

    @Test
    public void packageAndItemArePreviewedPrintedAndInvoiced() throws Exception {
        // row 0 of car 21: 1004 赵明, no items stored yet
        PatientInfoDetailsActivity activity = openPatient(0);
        assertEquals("赵明", text(activity, R.id.name));
        assertEquals("男", text(activity, R.id.sex));
        assertEquals("待服务", text(activity, R.id.state));
        // noResLayout shows while the patient has no items, and it hides once items are added.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noResLayout).getVisibility());

        add(activity, 0, "基础急救套餐");
        // Adding a package adds its three items, and the count reaches 3 asynchronously, so it is
        // polled; a single item then takes it straight to 4.
        waitFor(() -> text(activity, R.id.listCount).equals("已选3项"));
        add(activity, 1, "葡萄糖注射液");
        assertEquals("已选4项", text(activity, R.id.listCount));
        assertEquals(View.GONE, activity.findViewById(R.id.noResLayout).getVisibility());

        // package 1: 301×3 at the start price 20, 302×1 6, 303×1 10; item 101×1 12.5
        Dialog dialog = preview(activity);
        // 20 + 6 + 10 + 12.5 = 48.5: item 301's three units cost only the start price.
        assertEquals("合计：48.5元", ((TextView) dialog.findViewById(R.id.totalMoney)).getText().toString());
        dialog.dismiss();

        // a printer that cannot be written to: its error shows and no invoice is issued (the items are saved)
        String printerOut = System.getProperty("printer.out", "target/printer.bin");
        // Pointing printer.out at a directory means the output cannot be opened as a file, so the
        // write fails; finally restores the property even if the toast never shows.
        System.setProperty("printer.out", new File(printerOut).getAbsoluteFile().getParent());
        try {
            click(activity, R.id.printInfo);
            waitForToast("发送数据到打印机失败!");
        } finally {
            System.setProperty("printer.out", printerOut);
        }
        // The status stays 0 while the total is 48.5, so the items were saved even though the
        // print failed.
        assertEquals(0, serverPatient(1004).getPatientStatus());
        assertEquals(48.5, serverPatient(1004).getTotalAmount(), 0.001);

        File printer = new File(printerOut);
        // The printer file is appended to, so the new frame starts at the old length, or at 0 if
        // the file did not exist.
        long before = printer.exists() ? printer.length() : 0;
        click(activity, R.id.printInfo);
        // A successful print finishes the billing screen, and the next line checks that the list
        // screen finished as well.
        waitFor(activity::isFinishing);
        assertTrue(patientList.isFinishing());

        byte[] bytes = Files.readAllBytes(printer.toPath());
        // JmPrinter.PrintPic frame: ESC 0x10, command 0x08
        assertTrue(bytes.length > before + 100);
        assertEquals(Arrays.toString(new byte[]{0x1B, 0x10, 0x08}),
                Arrays.toString(Arrays.copyOfRange(bytes, (int) before, (int) before + 3)));

        // Across these tests the status reads -1 before anything is saved, 0 with items saved, 1
        // once invoiced and 2 once withheld.
        assertEquals(1, serverPatient(1004).getPatientStatus());
        OpenInvoiceBean invoices = (OpenInvoiceBean) fetch(back -> RequestApi.getInstance(context).getInvoicerecord(back, 1, 15, "赵明", 1));
        assertEquals(1, invoices.getPage().getList().size());
        // A single invoice was issued, and its amount equals the previewed total.
        assertEquals(48.5, invoices.getPage().getList().get(0).getInvoiceAmount(), 0.001);
    }

    @Test
    public void withholdingNeedsReasonAndMarksPatient() {
        PatientInfoDetailsActivity activity = openPatient(0);
        click(activity, R.id.noPrint);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty reason only shows the toast, and the server status stays at -1.
        dialog.findViewById(R.id.positive).performClick();
        waitForToast("请填写不开票原因");
        assertEquals(-1, serverPatient(1004).getPatientStatus());

        ((EditText) dialog.findViewById(R.id.message)).setText("患者拒绝");
        dialog.findViewById(R.id.positive).performClick();
        waitFor(activity::isFinishing);
        assertTrue(patientList.isFinishing());
        assertEquals(2, serverPatient(1004).getPatientStatus());
        assertEquals("患者拒绝", serverPatient(1004).getNoinvoicingReason());
    }

    @Test
    public void countEditUsesStartPriceAndItemsSurviveReopening() {
        PatientInfoDetailsActivity activity = openPatient(0);
        // Page 3's grid holds this item.
        add(activity, 3, "救护车出车费");
        assertEquals("已选1项", text(activity, R.id.listCount));

        Dialog dialog = preview(activity);
        RecyclerView rows = layout(dialog.findViewById(R.id.dialogRecy));
        EditText count = rows.getChildAt(0).findViewById(R.id.number);
        TextView money = rows.getChildAt(0).findViewById(R.id.allMoney);
        TextView total = dialog.findViewById(R.id.totalMoney);
        // 救护车出车费: unit 5, start distance 3, start price 20
        assertEquals("20.0", money.getText().toString());
        count.setText("2");
        assertEquals("20.0", money.getText().toString());
        count.setText("5");
        assertEquals("30.0", money.getText().toString());
        assertEquals("合计：30.0元", total.getText().toString());
        dialog.dismiss();

        // The same intent is reused so that the reopened screen loads the same patient from the
        // server.
        Intent intent = activity.getIntent();
        activity.finish();
        PatientInfoDetailsActivity reopened = open(intent);
        assertEquals("已选1项", text(reopened, R.id.listCount));
        Dialog again = preview(reopened);
        RecyclerView kept = layout(again.findViewById(R.id.dialogRecy));
        // The count of 5 comes back after reopening, so the edited count was stored and not only
        // kept in the dialog.
        assertEquals("5", ((EditText) kept.getChildAt(0).findViewById(R.id.number)).getText().toString());
        assertEquals("合计：30.0元", ((TextView) again.findViewById(R.id.totalMoney)).getText().toString());

        // deleting the row empties the list
        kept.getChildAt(0).findViewById(R.id.delete).performClick();
        // Deleting the row updates both the dialog's total and the screen's selected count.
        assertEquals("合计：0.0元", ((TextView) again.findViewById(R.id.totalMoney)).getText().toString());
        assertEquals("已选0项", text(reopened, R.id.listCount));
    }
}
