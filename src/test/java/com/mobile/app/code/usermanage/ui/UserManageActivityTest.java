package com.mobile.app.code.usermanage.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.mobile.app.AppTestBase;
import com.mobile.app.R;
import com.mobile.app.code.login.ui.LonginActivity;
import com.mobile.app.code.login.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** User info opened from the home screen; a new password and phone go to the server. */
public class UserManageActivityTest extends AppTestBase {

    /** The intent the home screen's user info button starts, once the driver's info is in. */
    private Intent userInfoIntent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "张建国".equals(text(main, R.id.realName)));
        main.findViewById(R.id.userManagerTv).performClick();
        // lets Butter Knife's click debouncer enable clicks again before the test ends
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UserManageActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private LonginActivity logIn(String user, String password) {
        LonginActivity login = Robolectric.buildActivity(LonginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mLoginUseridEt)).setText(user);
        ((EditText) login.findViewById(R.id.mLoginPasswordEt)).setText(password);
        login.findViewById(R.id.mLoginBtn).performClick();
        return login;
    }

    @Test
    public void showsUserAndChangesPasswordAndPhone() {
        loginAs("zhangjg", "123456");
        UserManageActivity activity = Robolectric.buildActivity(UserManageActivity.class, userInfoIntent()).setup().get();
        assertEquals("张建国", text(activity, R.id.name));
        assertEquals("zhangjg", text(activity, R.id.userID));

        ((EditText) activity.findViewById(R.id.paswd)).setText("abc789");
        ((EditText) activity.findViewById(R.id.phone)).setText("13900000000");
        activity.findViewById(R.id.sure).performClick();
        waitForToast("修改成功");

        // the old password is refused, the new one logs in
        logIn("zhangjg", "123456");
        waitForToast("请求失败:用户名或密码错误");
        LonginActivity login = logIn("zhangjg", "abc789");
        waitFor(login::isFinishing);
        // and the home screen hands the new phone to user info
        assertEquals("13900000000", userInfoIntent().getStringExtra("mobile"));
    }
}
