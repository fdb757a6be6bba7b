/*
 * A test screen where each button runs one command on a JmPrinter and reports the result in a
 * Toast. onCreate inflates the layout, creates the printer object, looks up eleven buttons and
 * gives each one a ClickListener. ClickListener picks the action by switching on the clicked
 * view's id. Each printer call returns a boolean: on false the handler shows GetLastPrintErr() in
 * a short toast, and on true it shows a fixed message or the value that was read, except that feed
 * and back stay silent on success. onDestroy drops the printer reference.
 */
package com.mobile.app.code.print;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dorvinix.JmPrinter;
import com.mobile.app.R;

/**
 * Silences the lint check that flags findViewById calls which look copy-pasted, since the lookups
 * below are very similar.
 */
@SuppressLint("CutPasteId")
public class TestActivity extends Activity {
    /**
     * Created in onCreate and cleared in onDestroy; every click handler dereferences it, so it is
     * only usable between those two callbacks.
     */
    private JmPrinter mPrinter;
    private Button backButton = null;
    private Button feedkButton = null;
    private Button exitSet = null;
    private Button btnPrintPinTest;
    private Button StatusCheck = null;
    private Button btnGetBlackValue = null;
    private Button btnSetBlackValue = null;
    private Button btnSetCharWH = null;
    private Button btnSetCharWH_xi = null;
    private Button btnSetCharWH_zhong = null;
    private Button btnSetCharWHcancel = null;
    int setAutoSign;
    int globalSign;
    /**
     * Toast durations, passed straight to Toast.makeText.
     */
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    protected static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_test);
        // The printer is created before any listener is attached, so no click can reach a null
        // printer while the activity is alive.
        mPrinter = new JmPrinter();
        exitSet = findViewById(R.id.button8);
        StatusCheck = findViewById(R.id.btn_StatusCheck);

        backButton = findViewById(R.id.btn_backPaper); //退纸
        feedkButton = findViewById(R.id.btn_feedkPaper);//进纸

        btnGetBlackValue = findViewById(R.id.btn_GetBlackValue);//获取浓度
        btnSetBlackValue = findViewById(R.id.btn_SetBlackValue);//设置浓度

        btnSetCharWH = findViewById(R.id.btn_SetCharWH);//设置字体宽高
        btnSetCharWHcancel = findViewById(R.id.btn_SetCharWHcancel);//设置字体宽高  取消
        btnSetCharWH_xi = findViewById(R.id.btn_SetCharWH_xi);//设置字体宽高  西文大字符
        btnSetCharWH_zhong = findViewById(R.id.btn_SetCharWH_zhong);//设置字体宽高  中文大字符
        btnPrintPinTest = findViewById(R.id.btn_PrintPinTest);
        // Each button gets its own ClickListener instance; the class has no fields, so the
        // instances differ only in identity.
        backButton.setOnClickListener(new ClickListener());
        feedkButton.setOnClickListener(new ClickListener());
        StatusCheck.setOnClickListener(new ClickListener());
        exitSet.setOnClickListener(new ClickListener());
        btnGetBlackValue.setOnClickListener(new ClickListener());
        btnSetBlackValue.setOnClickListener(new ClickListener());
        btnSetCharWH.setOnClickListener(new ClickListener());
        btnSetCharWHcancel.setOnClickListener(new ClickListener());
        btnSetCharWH_xi.setOnClickListener(new ClickListener());
        btnSetCharWH_zhong.setOnClickListener(new ClickListener());
        btnPrintPinTest.setOnClickListener(new ClickListener());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only drops the activity's reference after the superclass teardown; nothing else is
        // called on the printer here.
        mPrinter = null;
    }

    public class ClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The action is chosen by the clicked view's id; an id with no case falls to default
            // and does nothing.
            switch (v.getId()) {
                case R.id.btn_GetBlackValue: {
                    // One-element array used as an out-parameter: GetBlackValue fills value[0]
                    // when it returns true.
                    int[] value = new int[1];
                    if (!mPrinter.GetBlackValue(value)) {
                        Toast.makeText(TestActivity.this,
                                mPrinter.GetLastPrintErr(),
                                LENGTH_SHORT).show();
                    } else {
                        // On success the density read back is shown as decimal text in the longer
                        // toast.
                        Toast.makeText(TestActivity.this,
                                Integer.toString(value[0]),
                                LENGTH_LONG).show();
                    }
                }
                break;
                case R.id.btn_PrintPinTest:
                    if (!mPrinter.PrintPinTest()) {
                        Toast.makeText(TestActivity.this,
                                mPrinter.GetLastPrintErr(),
                                LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TestActivity.this,
                                "打印针测试 完毕", LENGTH_SHORT).show();
                    }
                    break;
                // The exit button closes the screen, which leads to onDestroy clearing mPrinter.
                case R.id.button8:
                    finish();
                    break;
                case R.id.btn_SetBlackValue:
                    // Always writes the fixed value 127; the screen takes no user input for it.
                    if (!mPrinter.SetBlackValue(127)) {
                        Toast.makeText(TestActivity.this,
                                mPrinter.GetLastPrintErr(),
                                LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TestActivity.this,
                                "设置黑标浓度成功", LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_SetCharWH:
                    // The four character-size buttons all call SetCharWH and differ only in the
                    // byte passed: 15 here, 3 for Chinese large, 12 for Western large and 0 for
                    // cancel.
                    if (!mPrinter.SetCharWH((byte) 15)) {
                        Toast.makeText(TestActivity.this,
                                mPrinter.GetLastPrintErr(),
                                LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TestActivity.this,
                                "字符的大字体打印 设定成功", LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_SetCharWH_zhong:
                    if (!mPrinter.SetCharWH((byte) 3)) {
                        Toast.makeText(TestActivity.this,
                                mPrinter.GetLastPrintErr(),
                                LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TestActivity.this,
                                "中文大字体 设定成功", LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_SetCharWH_xi:
                    if (!mPrinter.SetCharWH((byte) 12)) {
                        Toast.makeText(TestActivity.this,
                                mPrinter.GetLastPrintErr(),
                                LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TestActivity.this,
                                "西文大字体 设定成功", LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_SetCharWHcancel:
                    // Passing 0 goes through the same SetCharWH call as the size buttons; only the
                    // success message differs.
                    if (!mPrinter.SetCharWH((byte) 0)) {
                        Toast.makeText(TestActivity.this,
                                mPrinter.GetLastPrintErr(),
                                LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TestActivity.this,
                                "常规字体设定 成功", LENGTH_SHORT).show();
                    }
                    break;

                case R.id.btn_StatusCheck:
                    // One-byte out buffer that GetStatus fills when it returns true.
                    byte[] statusValue = {0};
                    if (!mPrinter.GetStatus(statusValue)) {
                        Toast.makeText(TestActivity.this,
                                mPrinter.GetLastPrintErr(),
                                LENGTH_SHORT).show();
                    } else {
                        // Masking with 0xff turns the signed byte into 0..255 before formatting;
                        // for example (byte)0x80 becomes 128 and prints "10000000", while unmasked
                        // it would sign-extend to a 32-digit string. Leading zeros are dropped, so
                        // 5 shows as "101".
                        Toast.makeText(TestActivity.this,
                                "status:" + Integer.toBinaryString(statusValue[0] & 0xff), LENGTH_LONG).show();
                    }

                    break;


                case R.id.btn_backPaper:

                    // Back and Feed both use the fixed amount 22; only failure is reported, and
                    // success gives no feedback.
                    if (!mPrinter.Back(22)) {
                        Toast.makeText(TestActivity.this,
                                mPrinter.GetLastPrintErr(),
                                LENGTH_SHORT).show();
                    }

                    break;
                case R.id.btn_feedkPaper:
                    if (!mPrinter.Feed(22)) {
                        Toast.makeText(TestActivity.this,
                                mPrinter.GetLastPrintErr(),
                                LENGTH_SHORT).show();
                    }

                    break;
                default:
                    break;
            }

        }

    }
}
