/*
 * Checks the login screen that the manifest's launch intent starts: its version label and server
 * notice, the refusal of an empty user name, the refusal of a wrong password with the server's
 * message, and a good login that saves the token and user id and opens the home screen. Saved
 * values are read from shared preferences, and started screens from the activity's shadow.
 */
package com.mobile.app.code.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.app.AppTestBase;
import com.mobile.app.R;
import com.mobile.app.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The login screen, started from the manifest's launcher entry. */
public class LoginTest extends AppTestBase {

    private LonginActivity launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Asserting the launch intent's component ties the test to the manifest, so a different
        // launcher activity fails here rather than later.
        assertEquals(LonginActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(LonginActivity.class, launcher).setup().get();
    }

    @Test
    public void showsVersionAndNoticeAndRefusesEmptyUserName() {
        LonginActivity activity = launch();
        assertEquals("V1.2.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        // The notice bar becomes visible only after the server's reply, so it is waited for; its
        // text only has to be non-empty.
        waitFor(() -> activity.findViewById(R.id.messageLayout).getVisibility() == View.VISIBLE);
        assertFalse(((TextView) activity.findViewById(R.id.message)).getText().toString().isEmpty());

        activity.findViewById(R.id.mLoginBtn).performClick();
        waitForToast("请输入用户名");
        // Refused with an empty user name: no token is saved and no screen is started.
        assertTrue(SharePreferenceUtil.getString(context, "token", "").isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusedLoginShowsServerMessageAndGoodLoginOpensHome() {
        LonginActivity activity = launch();
        ((EditText) activity.findViewById(R.id.mLoginUseridEt)).setText("zhangjg");
        ((EditText) activity.findViewById(R.id.mLoginPasswordEt)).setText("000000");
        activity.findViewById(R.id.mLoginBtn).performClick();
        // The server refuses this password, and the toast shows its message after the app's
        // request-failure prefix.
        waitForToast("请求失败:用户名或密码错误");
        assertTrue(SharePreferenceUtil.getString(context, "token", "").isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.mLoginPasswordEt)).setText("123456");
        activity.findViewById(R.id.mLoginBtn).performClick();
        // isFinishing turns true only after the login reply has been handled on the main looper.
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharePreferenceUtil.getString(context, "token", "").isEmpty());
        // The typed user id is kept under USERID.
        assertEquals("zhangjg", SharePreferenceUtil.getString(context, "USERID", ""));
        // the password is not kept in plain text
        assertEquals("", SharePreferenceUtil.getString(context, "PASSWORD", ""));
    }
}
