/*
 * Connects PatientInfoActivity's bound fields and its onClick handler to views in the activity's
 * content view, and undoes this in unbind. The constructor looks up each required view by id,
 * casting it to the field's type, and wraps clicks on toBack and addPatient in debouncing
 * listeners that call onClick. unbind clears the four fields and both listeners and may run only
 * once.
 */
package com.mobile.app.code.patient.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PatientInfoActivity_ViewBinding<T extends PatientInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener; the activity's toBack field is cleared on its
   * own.
   */
  private View toBackView;

  /**
   * addPatient has no field in the activity, so this reference is the only way to detach its
   * listener.
   */
  private View addPatientView;

  @UiThread
  public PatientInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tabiaoTitle = Utils.findRequiredViewAsType(source, R.id.tabiaoTitle, "field 'tabiaoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toBack, "field 'toBack' and method 'onClick'");
    target.toBack = Utils.castView(view, R.id.toBack, "field 'toBack'", TextView.class);
    toBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Bound only for its click, so no cast or field assignment follows.
    view = Utils.findRequiredView(source, R.id.addPatient, "method 'onClick'");
    addPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared; a second unbind throws instead of failing on
    // the null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tabiaoTitle = null;
    target.toBack = null;
    target.refreshLayout = null;

    toBackView.setOnClickListener(null);
    toBackView = null;
    addPatientView.setOnClickListener(null);
    addPatientView = null;
  }
}
