/*
 * Drives the patient list screen under Robolectric and checks four things: the chosen car's
 * patients, the add-patient dialog and its validation, opening a row into the billing screen, and
 * paging with pull-up, pull-down and returning to the screen. Each test calls chooseCar before
 * building the activity, so the login and the car choice are stored when the screen loads. Loads
 * finish asynchronously, so every check on the list first polls the adapter's item count through
 * waitFor.
 */
package com.mobile.app.code.patient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mobile.app.AppTestBase;
import com.mobile.app.R;
import com.mobile.app.code.bean.PatientListBean;
import com.mobile.app.http.RequestApi;
import com.mobile.app.http.RequestBack;
import com.mobile.app.utils.SharePreferenceUtil;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The patients of the chosen car (zhangjg's car 21: 1004, 1003, 1002, 1001 newest first). */
public class PatientInfoActivityTest extends AppTestBase {

    /** Logs in and chooses car 21 as the home screen would have saved it. */
    private void chooseCar() {
        loginAs("zhangjg", "123456");
        // carnumID 21 picks the car whose four patients the assertions expect; the other keys are
        // stored alongside it as the home screen would store them.
        SharePreferenceUtil.putString(context, "carnumber", "鄂A12345");
        SharePreferenceUtil.putString(context, "carnumID", "21");
        SharePreferenceUtil.putString(context, "DREVERID", "7");
        SharePreferenceUtil.putString(context, "sitID", "3");
    }

    private static void waitForRows(RecyclerView list, int count) {
        // Polls for an exact count, so a load that is still partial, or one that appended an extra
        // page, keeps the wait going instead of passing.
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    @Test
    public void listsCarPatientsAddsOneAndOpensOne() {
        chooseCar();
        PatientInfoActivity activity = Robolectric.buildActivity(PatientInfoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        waitForRows(list, 4);
        // The first and last rows have different statuses, so both status labels the list renders
        // are checked.
        assertEquals("赵明", rowText(list, 0, R.id.name));
        assertEquals("待服务", rowText(list, 0, R.id.zhuangTai));
        assertEquals("王秀英", rowText(list, 3, R.id.name));
        assertEquals("已开票", rowText(list, 3, R.id.zhuangTai));

        // name and sex are required
        activity.findViewById(R.id.addPatient).performClick();
        // The dialog is looked up as the latest one shown, so it is taken right after the click,
        // before anything else can open a dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sure).performClick();
        // An empty name only raises the toast and leaves the dialog open, so the same dialog is
        // filled in and submitted again.
        waitForToast("请输入患者姓名");
        ((EditText) dialog.findViewById(R.id.name)).setText("钱芳");
        dialog.findViewById(R.id.sure).performClick();
        waitForToast("请选择性别");
        dialog.findViewById(R.id.sex).performClick();
        // The sex field opens a PopupWindow rather than a dialog, and the application shadow keeps
        // the most recent one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView sexes = (ListView) popup.getContentView();
        // performItemClick needs the row's view, so position 1's view is built from the adapter
        // and passed with position and id 1, which selects the second entry.
        sexes.performItemClick(sexes.getAdapter().getView(1, null, sexes), 1, 1);
        assertEquals("女", ((TextView) dialog.findViewById(R.id.sex)).getText().toString());
        dialog.findViewById(R.id.sure).performClick();
        // A valid save closes the dialog at once, before the success toast is awaited.
        assertFalse(dialog.isShowing());
        waitForToast("新增患者成功");
        // the list reloads with the new patient first
        waitForRows(list, 5);
        assertEquals("钱芳", rowText(list, 0, R.id.name));
        assertEquals("待服务", rowText(list, 0, R.id.zhuangTai));

        // a row's button opens the billing screen with that patient
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sure).performClick();
        // getNextStartedActivity only returns the intent, so the billing screen itself is never
        // built here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatientInfoDetailsActivity.class.getName(), started.getComponent().getClassName());
        // After the insert, row 1 holds the former row 0, patient 1004.
        PatientListBean.PageBean.ListBean bean = (PatientListBean.PageBean.ListBean) started.getSerializableExtra("patientBean");
        assertEquals(1004, bean.getPatientId());
        assertEquals("赵明", bean.getPatientName());
    }

    @Test
    public void pagingAppendsLaterPagesWhileRefreshAndComingBackReplaceWithFirstPage() {
        chooseCar();
        // 13 more patients: 17 on car 21, pages of 15
        for (int i = 1; i <= 13; i++) {
            // Patients are created directly through RequestApi rather than through the dialog, and
            // each save is awaited before the next, so the last one added is the newest.
            PatientListBean.PageBean.ListBean bean = new PatientListBean.PageBean.ListBean();
            bean.setPatientName("患者" + i);
            bean.setPatientGender("0");
            // A one-element array lets the anonymous callback set a flag that the lambda passed to
            // waitFor can read.
            boolean[] saved = new boolean[1];
            RequestApi.getInstance(context).getAddPatient(new RequestBack() {
                @Override
                public void onSuccess(Object data) {
                    saved[0] = true;
                }

                @Override
                public void onFailure(int code, String msg) {
                    throw new AssertionError(msg);
                }
            }, bean);
            waitFor(() -> saved[0]);
        }
        // The controller is kept so the activity can later be taken through pause, stop and
        // restart.
        ActivityController<PatientInfoActivity> controller = Robolectric.buildActivity(PatientInfoActivity.class).setup();
        PatientInfoActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        View refreshLayout = activity.findViewById(R.id.refreshLayout);
        // 4 existing plus 13 new makes 17 patients, and only the first 15 arrive with the first
        // page.
        waitForRows(list, 15);
        assertEquals("患者13", rowText(list, 0, R.id.name));

        // pulled up at the end: page 2 is appended, also when the first pull fails
        rowText(list, 14, R.id.name);
        // failing makes the first pull-up's request fail, and the second drag must still fetch
        // page 2, giving 15 + 2 = 17 rows.
        failing(() -> drag(refreshLayout, -300));
        drag(refreshLayout, -300);
        waitForRows(list, 17);
        assertEquals("患者13", rowText(list, 0, R.id.name));
        // The oldest original patient, 1001, is last, at row 16.
        assertEquals("王秀英", rowText(list, 16, R.id.name));

        // pulled down at the top: page 1 replaces the rows
        rowText(list, 0, R.id.name);
        // A positive offset drags down at the top, and the reload replaces all 17 rows with the 15
        // rows of page 1.
        drag(refreshLayout, 300);
        waitForRows(list, 15);
        assertEquals("患者13", rowText(list, 0, R.id.name));
        // Page 1 holds the 13 new patients plus 1004 and 1003, so row 14 is 1003.
        assertEquals("陈桂兰", rowText(list, 14, R.id.name));

        // back from a patient after loading page 2: page 1 again, no row twice
        rowText(list, 14, R.id.name);
        drag(refreshLayout, -300);
        waitForRows(list, 17);
        row(list, 16).findViewById(R.id.sure).performClick();
        // Taking the controller through pause, stop, restart, start and resume imitates coming
        // back from the billing screen.
        controller.pause().stop().restart().start().resume();
        waitForRows(list, 15);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 15; i++) {
            // Set.add returns false for a name it already holds, so any row that shows up twice
            // fails here.
            assertTrue(names.add(rowText(list, i, R.id.name)));
        }
    }
}
