/*
 * Shows custom-layout toasts centered on the screen, through one lazily created shared instance.
 * It drops a repeat of the same text shown within 2 seconds. Each toast is posted to the main
 * thread from a new thread, so callers on any thread can use it.
 */
package com.mobile.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.app.R;

public class ToastUtil {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ToastUtil toastCommom;
    /**
     * Starts empty. Because empty text is never shown, the first toast always takes the new-text
     * branch.
     */
    private String lastToastStr = "";
    private long lastToastTime = 0;

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        if (toastCommom == null) {
            toastCommom = new ToastUtil();
        }
        return toastCommom;
    }

    // The same text is shown again only after 2 seconds
    public void show(Context context, String str) {
        // Null or empty text is ignored.
        if (!TextUtils.isEmpty(str)) {
            if (lastToastStr.equals(str)) {
                long currentTime = System.currentTimeMillis();
                // The timestamp only moves when a toast is shown, so skipped repeats do not extend
                // the window. For example, "A" at 0 ms is shown, "A" at 1500 ms is skipped, and
                // "A" at 2500 ms is shown.
                if ((currentTime - lastToastTime) > 2000) {
                    lastToastTime = currentTime;
                    showToast(context, str);
                }
            } else {
                lastToastTime = System.currentTimeMillis();
                showToast(context, str);
            }
        }
    }


    private void showToast(Context context, String str) {
        // The last text is recorded here, so only text that was actually displayed counts for
        // duplicate checks.
        lastToastStr = str;
        View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        TextView text = view.findViewById(R.id.text);
        text.setText(str + "");
        showMessage(view, Toast.LENGTH_SHORT, context);
    }


    /**
     * A new thread posts the runnable to a Handler on the main looper, so the toast is created and
     * shown on the UI thread. Exceptions are printed and swallowed at each stage.
     */
    private void showMessage(final View views, final int time, final Context context) {
        try {
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast toast = Toast.makeText(context, "", time);
                        toast.setView(views);
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                        toast.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            t.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
