/*
 * Tests the home screen against the stub server for two seeded drivers and for a start with no
 * token. Each logged-in test first logs in through the API, then launch() builds the activity and
 * waits until the driver's real name appears, which marks the info reply as handled. Shared
 * preferences carry the chosen car across screens, the notification manager's shadow holds the
 * posted notice, and ShadowDialog's list of shown dialogs is searched for the low-invoice prompt.
 */
package com.mobile.app.code.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mobile.app.AppTestBase;
import com.mobile.app.R;
import com.mobile.app.code.bean.InvoiceApplyBean;
import com.mobile.app.http.RequestApi;
import com.mobile.app.http.RequestBack;
import com.mobile.app.utils.SharePreferenceUtil;
import com.mobile.app.view.dialog.MainDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home screen with a driver logged in on the server replacement. */
public class MainActivityTest extends AppTestBase {

    /** Starts the home screen and waits for the driver's info. */
    private MainActivity launch(String name) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting on the name keeps every later read of the driver's fields from racing the reply.
        waitFor(() -> name.equals(text(activity, R.id.realName)));
        return activity;
    }

    private static MainDialog shownMainDialog() {
        // Scans every dialog shown so far, not only the latest, since another dialog may open
        // after the prompt; gives null when no MainDialog is showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MainDialog && dialog.isShowing()) {
                return (MainDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void showsDriverInfoAndFirstCarThenPickedCarIsKept() {
        loginAs("zhangjg", "123456");
        MainActivity activity = launch("张建国");
        assertEquals("东湖急救站", text(activity, R.id.siteName));
        assertEquals("武汉市第一医院", text(activity, R.id.affiliatedHospital));
        assertEquals("120", text(activity, R.id.invoiceNumber));
        // the server's notice shows in the bar and is posted on a channel that exists
        waitFor(() -> "今晚22:00至23:00系统维护，请提前完成开票".equals(text(activity, R.id.message)));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notice is posted under id 1, and its channel must also be registered with the
        // manager.
        Notification posted = shadowOf(notifications).getNotification(1);
        assertEquals("12", posted.getChannelId());
        assertNotNull(notifications.getNotificationChannel(posted.getChannelId()));
        // nothing saved: the first car is chosen
        assertEquals("鄂A12345", text(activity, R.id.carNumber));
        // With nothing picked, the first car's id, 21, is still written under carnumID.
        assertEquals("21", SharePreferenceUtil.getString(context, "carnumID", ""));
        // enough invoices left: no low-invoice prompt
        assertNull(shownMainDialog());

        activity.findViewById(R.id.carNumberLayout).performClick();
        // The car list opens as a popup, taken from the application shadow as the latest popup
        // window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView cars = (ListView) popup.getContentView();
        assertEquals(2, cars.getCount());
        // Clicking position 1 picks the second car as a tap would; the popup closes and both the
        // car number and its id are saved.
        cars.performItemClick(cars.getAdapter().getView(1, null, cars), 1, 1);
        assertFalse(popup.isShowing());
        assertEquals("鄂A67890", text(activity, R.id.carNumber));
        assertEquals("鄂A67890", SharePreferenceUtil.getString(context, "carnumber", ""));
        assertEquals("22", SharePreferenceUtil.getString(context, "carnumID", ""));

        // the next home screen restores the saved car rather than the first one
        MainActivity again = launch("张建国");
        // launch() builds a new activity in the same test, so only the saved preferences can carry
        // the choice over.
        assertEquals("鄂A67890", text(again, R.id.carNumber));
        assertEquals("22", SharePreferenceUtil.getString(context, "carnumID", ""));
    }

    @Test
    public void lowInvoicePromptAppliesForInvoicesAndLogoutReturnsToLogin() {
        loginAs("liwd", "654321");
        MainActivity activity = launch("李卫东");
        assertEquals("鄂A24680", text(activity, R.id.carNumber));
        // This driver's count of 12 triggers the prompt after the info reply, so it is waited for
        // rather than asserted.
        waitFor(() -> shownMainDialog() != null);
        MainDialog dialog = shownMainDialog();
        View content = dialog.getWindow().getDecorView();
        ArrayList<View> message = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case; a size
        // of 1 shows the message appears once.
        content.findViewsWithText(message, "您的发票数只剩下12张,是否需要申请发票", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, message.size());
        ((Button) findByText(content, "确定")).performClick();
        waitForToast("发票申请成功");
        assertFalse(dialog.isShowing());

        // the server now lists the new application, 审核中, ahead of the seed one
        InvoiceApplyBean[] applications = new InvoiceApplyBean[1];
        // Queries the applications through the API with the arguments 1, 15 and an empty string;
        // the one-slot array lets the anonymous callback hand its result back.
        RequestApi.getInstance(context).getApplyapproval(new RequestBack() {
            @Override
            public void onSuccess(Object data) {
                applications[0] = (InvoiceApplyBean) data;
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        }, 1, 15, "");
        waitFor(() -> applications[0] != null);
        List<InvoiceApplyBean.PageBean.ListBean> list = applications[0].getPage().getList();
        assertEquals(2, list.size());
        // An apply number of 200 and status 0 identify the new application at index 0.
        assertEquals(200, list.get(0).getApplyNumber());
        assertEquals(0, list.get(0).getStatus());
        assertEquals("李卫东", list.get(0).getRealName());

        // Logging out shows a toast, finishes the home screen and starts the login screen.
        activity.findViewById(R.id.toBack).performClick();
        waitForToast("退出登录");
        assertTrue(activity.isFinishing());
        assertEquals(LonginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingTokenIsRefusedWithServerMessage() {
        // No login in this test, so no token is saved and the server refuses the info request.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForToast("失败：token失效，请重新登录");
        // The refused reply leaves the name and car fields empty.
        assertEquals("", text(activity, R.id.realName));
        assertEquals("", text(activity, R.id.carNumber));
    }
}
