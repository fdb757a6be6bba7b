package com.mobile.app.utils.log;

import android.util.Log;

/**
 * 日志工具，按 tag 输出到 android.util.Log 的 debug 级别。
 */
public class LogUtils {

    /**
     * msg 可以是任意对象，按 String.valueOf 输出，null 输出为 "null"。
     */
    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
