package com.mobile.app.code.login.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mobile.app.AppTestBase;
import com.mobile.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's open-box button opens the lock through JmPrinter.UnLock and DevGpio. */
public class OpenBoxTest extends AppTestBase {

    @Test
    public void openBoxUnlocksWithoutErrorToast() {
        loginAs("zhangjg", "123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.oppenBox).performClick();
        assertTrue(ShadowLog.getLogsForTag("DevGpio").stream().anyMatch(log -> log.msg.startsWith("ELock_Unlock")));

        // ToastUtil posts its toast from a thread: give it half a second before looking
        long until = System.nanoTime() + 500_000_000L;
        waitFor(() -> System.nanoTime() > until);
        assertFalse(ShadowToast.showedCustomToast("开锁异常", R.id.text));
        assertFalse(ShadowToast.showedCustomToast("您的设备不支持此功能", R.id.text));
    }
}
