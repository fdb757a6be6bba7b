/*
 * Wires MainActivity's annotated fields to views found in a source layout and routes clicks on
 * eight of them to MainActivity.onClick. The constructor looks each id up as a required view, so a
 * missing or wrongly typed view fails with an exception that names the field. Each clickable view
 * is also kept in a field of its own, so unbind can detach its listener after the activity's
 * fields are cleared. unbind nulls every bound field and listener, then drops the target; a second
 * call throws.
 */
package com.mobile.app.code.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.app.R;

/**
 * The type parameter lets the same binding serve any subclass of MainActivity.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    /**
     * Set to null by unbind and used there as the marker that the bindings are already cleared.
     */
    protected T target;

    /**
     * These references survive the clearing of the target's fields, so unbind can still reach the
     * views and remove their listeners.
     */
    private View shouFeiView;
    private View faPiaoView;
    private View huanZheView;
    private View fuWuView;
    private View userManagerTvView;
    private View toBackView;
    private View oppenBoxView;
    private View carNumberLayoutView;

    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Views without a click handler are looked up and cast in one step, with no listener
        // attached.
        target.background1 = Utils.findRequiredViewAsType(source, R.id.background1, "field 'background1'", RelativeLayout.class);
        View view;
        // The description string is the text used in the error if the view is missing.
        view = Utils.findRequiredView(source, R.id.shouFei, "field 'shouFei' and method 'onClick'");
        target.shouFei = Utils.castView(view, R.id.shouFei, "field 'shouFei'", Button.class);
        shouFeiView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap does not open the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.faPiao, "field 'faPiao' and method 'onClick'");
        target.faPiao = Utils.castView(view, R.id.faPiao, "field 'faPiao'", Button.class);
        faPiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.huanZhe, "field 'huanZhe' and method 'onClick'");
        target.huanZhe = Utils.castView(view, R.id.huanZhe, "field 'huanZhe'", Button.class);
        huanZheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fuWu, "field 'fuWu' and method 'onClick'");
        target.fuWu = Utils.castView(view, R.id.fuWu, "field 'fuWu'", Button.class);
        fuWuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userManagerTv, "field 'userManagerTv' and method 'onClick'");
        target.userManagerTv = Utils.castView(view, R.id.userManagerTv, "field 'userManagerTv'", TextView.class);
        userManagerTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toBack, "field 'toBack' and method 'onClick'");
        target.toBack = Utils.castView(view, R.id.toBack, "field 'toBack'", TextView.class);
        toBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The car number label itself takes no clicks; car selection is bound to carNumberLayout
        // further down.
        target.carNumber = Utils.findRequiredViewAsType(source, R.id.carNumber, "field 'carNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.oppenBox, "field 'oppenBox' and method 'onClick'");
        target.oppenBox = Utils.castView(view, R.id.oppenBox, "field 'oppenBox'", Button.class);
        oppenBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'realName'", TextView.class);
        target.siteName = Utils.findRequiredViewAsType(source, R.id.siteName, "field 'siteName'", TextView.class);
        target.affiliatedHospital = Utils.findRequiredViewAsType(source, R.id.affiliatedHospital, "field 'affiliatedHospital'", TextView.class);
        target.invoiceNumber = Utils.findRequiredViewAsType(source, R.id.invoiceNumber, "field 'invoiceNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.carNumberLayout, "field 'carNumberLayout' and method 'onClick'");
        target.carNumberLayout = Utils.castView(view, R.id.carNumberLayout, "field 'carNumberLayout'", RelativeLayout.class);
        carNumberLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.messageLayout = Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'messageLayout'", LinearLayout.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because the view fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.background1 = null;
        target.shouFei = null;
        target.faPiao = null;
        target.huanZhe = null;
        target.fuWu = null;
        target.userManagerTv = null;
        target.toBack = null;
        target.carNumber = null;
        target.oppenBox = null;
        target.realName = null;
        target.siteName = null;
        target.affiliatedHospital = null;
        target.invoiceNumber = null;
        target.carNumberLayout = null;
        target.messageLayout = null;
        target.message = null;

        // The listeners are removed through the stored views, because the target's own fields were
        // just set to null.
        shouFeiView.setOnClickListener(null);
        shouFeiView = null;
        faPiaoView.setOnClickListener(null);
        faPiaoView = null;
        huanZheView.setOnClickListener(null);
        huanZheView = null;
        fuWuView.setOnClickListener(null);
        fuWuView = null;
        userManagerTvView.setOnClickListener(null);
        userManagerTvView = null;
        toBackView.setOnClickListener(null);
        toBackView = null;
        oppenBoxView.setOnClickListener(null);
        oppenBoxView = null;
        carNumberLayoutView.setOnClickListener(null);
        carNumberLayoutView = null;

        // Clearing the target releases the activity and arms the guard for any later unbind call.
        this.target = null;
    }
}
