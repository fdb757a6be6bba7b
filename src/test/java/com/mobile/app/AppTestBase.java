package com.mobile.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.app.code.db.MeterDatabase;
import com.mobile.app.http.BaseResultBean;
import com.mobile.app.http.RequestApi;
import com.mobile.app.http.RequestBack;
import com.mobile.app.utils.SharePreferenceUtil;
import com.mobile.app.utils.ToastUtil;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Base of the screen tests: each test gets the server replacement fresh from its seed on
 * 127.0.0.1 (-Dserver.port, the port of -Dbase.url), and helpers that let the replies arrive.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public abstract class AppTestBase {
    protected StubServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(Integer.getInteger("server.port", 18080));
        context = RuntimeEnvironment.getApplication();
        // ToastUtil drops a text equal to the last one for 2 s: each test starts without one
        reset(ToastUtil.class, "toastCommom", null);
        // MeterDatabase keeps its instance in a static field; each test has a new app data folder
        reset(MeterDatabase.class, "instance", null);
        // Butter Knife drops clicks until its re-enable runnable runs on the main looper: a test
        // that ends right after a click would leave them dropped for the next one
        reset(DebouncingOnClickListener.class, "enabled", true);
        // screens of earlier tests stay registered on the bus: each test gets a bus of its own
        reset(EventBus.class, "defaultInstance", null);
    }

    private static void reset(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: HTTP replies are posted from OkHttp's thread. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the latest toast (ToastUtil shows its text in view_toast's R.id.text), or null. */
    protected static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }

    /** Waits until the latest toast shows the text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(latestToast()));
    }


    /** The row at the position, scrolled to, once the list has laid it out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return text(row(list, position).findViewById(id));
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the activity's TextView with this id. */
    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The first view below this one, itself included, that shows the text. */
    protected static View findByText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A real finger drag over the view, by dy pixels (negative: up). */
    protected static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Runs the step with an expired token, waits for the refusal, then puts the token back. */
    protected void failing(Runnable step) {
        String token = SharePreferenceUtil.getString(context, "token", "");
        SharePreferenceUtil.putString(context, "token", "expired");
        step.run();
        waitForToast("请求失败:token失效，请重新登录");
        SharePreferenceUtil.putString(context, "token", token);
    }

    /** Logs in as the app does (token saved) without the login screen. */
    protected void loginAs(String user, String password) {
        RequestApi.getInstance(context).login(new RequestBack() {
            @Override
            public void onSuccess(Object o) {
                SharePreferenceUtil.putString(context, "token", ((BaseResultBean) o).getToken());
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        }, user, password);
        waitFor(() -> !SharePreferenceUtil.getString(context, "token", "").isEmpty());
    }
}
