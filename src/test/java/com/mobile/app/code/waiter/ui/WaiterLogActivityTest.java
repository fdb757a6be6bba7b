/*
 * Drives the service-log screen under Robolectric as a logged-in user. It waits for the list to
 * fill, checks the first row, searches, opens a row's details dialog and taps the row's print
 * action. The helper billingPatient reads back the Intent that the print tap starts, so the test
 * can check the patient handed to the billing screen.
 */
package com.mobile.app.code.waiter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.app.AppTestBase;
import com.mobile.app.R;
import com.mobile.app.code.bean.PatientListBean;
import com.mobile.app.code.patient.ui.PatientInfoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The service log. */
public class WaiterLogActivityTest extends AppTestBase {

    @Test
    public void searchNarrowsTheLogAndRowsOpenDetailsAndBilling() {
        loginAs("zhangjg", "123456");
        WaiterLogActivity activity = Robolectric.buildActivity(WaiterLogActivity.class).setup().get();
        RecyclerView log = activity.findViewById(R.id.recycleView);
        // Four rows are expected for this login before any search, and the checks that follow use
        // row 0, so they depend on the order in which the list is shown.
        waitFor(() -> log.getAdapter().getItemCount() == 4);
        assertEquals("孙丽", rowText(log, 0, R.id.name));
        assertEquals("已开票", rowText(log, 0, R.id.state));
        // an invoiced patient is billed again without the reopen flag
        assertEquals(0, billingPatient(activity, log, 0).getReopen());

        ((EditText) activity.findViewById(R.id.searchEt)).setText("陈");
        // With "陈" in the search box, the tap on the search icon is what the test waits on; the
        // list is then expected to hold just the one matching patient.
        activity.findViewById(R.id.searchIm).performClick();
        waitFor(() -> log.getAdapter().getItemCount() == 1);
        assertEquals("RW20240503001", rowText(log, 0, R.id.number));
        assertEquals("不开票", rowText(log, 0, R.id.state));

        row(log, 0).findViewById(R.id.dateils).performClick();
        // The wait is for a dialog that has a noOpen view, not just any latest dialog, so the
        // checks below read the details dialog itself.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.noOpen) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("陈桂兰", text(dialog.findViewById(R.id.name)));
        assertEquals("女", text(dialog.findViewById(R.id.sex)));
        assertEquals("13907150003", text(dialog.findViewById(R.id.phone)));
        assertEquals("不开票", text(dialog.findViewById(R.id.state)));
        // For this 不开票 patient, the reason layout is expected to be visible, holding the refusal
        // text that is checked next.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.noOpenLayout).getVisibility());
        assertEquals("家属拒绝开票", text(dialog.findViewById(R.id.noOpen)));
        dialog.findViewById(R.id.sure).performClick();
        assertFalse(dialog.isShowing());

        // "打印发票" on a withheld one reopens it
        PatientListBean.PageBean.ListBean patient = billingPatient(activity, log, 0);
        assertEquals(1003, patient.getPatientId());
        assertEquals("陈桂兰", patient.getPatientName());
        // Status 2 is the withheld state shown as 不开票 in the row. Reopen is expected to be 1 here,
        // where the invoiced row at the top gave 0.
        assertEquals(2, patient.getPatientStatus());
        assertEquals(1, patient.getReopen());
    }

    /** Taps the row's "打印发票" and returns the patient the billing screen is started with. */
    private static PatientListBean.PageBean.ListBean billingPatient(WaiterLogActivity activity, RecyclerView log, int position) {
        // The label is asserted before the click, so a row offering some other action fails here
        // instead of starting another screen.
        TextView print = row(log, position).findViewById(R.id.what);
        assertEquals("打印发票", print.getText().toString());
        print.performClick();
        // getNextStartedActivity removes the Intent it returns from Robolectric's queue, so each
        // call of this helper reads the Intent its own click started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatientInfoDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The patient is carried as the Serializable extra "patientBean"; the cast fails if a
        // different type was stored under that key.
        return (PatientListBean.PageBean.ListBean) started.getSerializableExtra("patientBean");
    }
}
