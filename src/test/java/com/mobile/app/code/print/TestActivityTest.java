package com.mobile.app.code.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.mobile.app.AppTestBase;
import com.mobile.app.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The printer test screen, started from the manifest's second launcher entry. */
public class TestActivityTest extends AppTestBase {
    /** The file the printer stand-in appends every frame to (-Dprinter.out). */
    private static final File PRINTER = new File(System.getProperty("printer.out"));

    private TestActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo entry = null;
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.name.equals(TestActivity.class.getName())) {
                entry = info;
            }
        }
        assertEquals("打印测试", entry.loadLabel(context.getPackageManager()).toString());
        return Robolectric.buildActivity(TestActivity.class, main.setClassName(context, entry.activityInfo.name)).setup().get();
    }

    /** Taps the button and returns the bytes the printer received meanwhile. */
    private static byte[] tap(Activity activity, int id) throws IOException {
        long before = PRINTER.length();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        byte[] all = PRINTER.exists() ? Files.readAllBytes(PRINTER.toPath()) : new byte[0];
        return Arrays.copyOfRange(all, (int) before, all.length);
    }

    /** JmPrinter's frame: ESC 0x10, command, total length (2 bytes, high first), data, then the byte sum of all before. */
    private static byte[] frame(int command, int data) {
        byte[] frame = {0x1B, 0x10, (byte) command, 0x00, 0x07, (byte) data, 0};
        for (int i = 0; i < 6; i++) {
            frame[6] += frame[i];
        }
        return frame;
    }

    @Test
    public void eachButtonSendsItsFrameAndShowsItsResult() throws IOException {
        TestActivity activity = launch();
        // 进纸 22: 1B 10, command 01, length 00 07, data 16, checksum 1B+10+01+00+07+16 = 0x49
        assertArrayEquals(new byte[]{0x1B, 0x10, 0x01, 0x00, 0x07, 0x16, 0x49}, tap(activity, R.id.btn_feedkPaper));
        assertArrayEquals(frame(0x00, 22), tap(activity, R.id.btn_backPaper));
        // feed and back succeed silently
        assertEquals(0, ShadowToast.shownToastCount());

        Object[][] buttons = {
                {R.id.btn_SetBlackValue, frame(0x0A, 127), "设置黑标浓度成功"},
                {R.id.btn_StatusCheck, frame(0x06, 0), "status:0"},
                {R.id.btn_GetBlackValue, frame(0x09, 0), "0"},
                {R.id.btn_PrintPinTest, frame(0x11, 0), "打印针测试 完毕"},
                {R.id.btn_SetCharWH, frame(0x0B, 15), "字符的大字体打印 设定成功"},
                {R.id.btn_SetCharWH_zhong, frame(0x0B, 3), "中文大字体 设定成功"},
                {R.id.btn_SetCharWH_xi, frame(0x0B, 12), "西文大字体 设定成功"},
                {R.id.btn_SetCharWHcancel, frame(0x0B, 0), "常规字体设定 成功"},
        };
        for (Object[] button : buttons) {
            assertArrayEquals((String) button[2], (byte[]) button[1], tap(activity, (Integer) button[0]));
            assertEquals((String) button[2], ShadowToast.getTextOfLatestToast());
        }

        // the last button closes the screen and sends nothing
        assertEquals(0, tap(activity, R.id.button8).length);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedWriteShowsLastPrintErr() throws IOException {
        TestActivity activity = launch();
        String out = System.getProperty("printer.out");
        // a folder that does not exist: the printer file cannot be opened, so the write fails
        System.setProperty("printer.out", new File(PRINTER.getParentFile(), "no-such-dir/printer.bin").getPath());
        try {
            activity.findViewById(R.id.btn_feedkPaper).performClick();
        } finally {
            System.setProperty("printer.out", out);
        }
        assertEquals("发送数据到打印机失败!", ShadowToast.getTextOfLatestToast());
    }
}
