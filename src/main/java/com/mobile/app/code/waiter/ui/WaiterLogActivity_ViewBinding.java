/*
 * Connects WaiterLogActivity's annotated fields and click handler to its layout. The constructor
 * finds each view by id in source, stores it in the target's fields, and routes clicks on searchIm
 * and toBack to target.onClick through debouncing listeners. The search field, title texts,
 * recycler and refresh layout are bound as fields only. unbind clears all seven fields and both
 * listeners, leaving the activity's bound fields null, and it may run only once per instance.
 */
package com.mobile.app.code.waiter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaiterLogActivity_ViewBinding<T extends WaiterLogActivity> implements Unbinder {
  protected T target;

  private View searchImView;

  private View toBackView;

  @UiThread
  public WaiterLogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // searchIm is both a field and a click source, so it is looked up once, and the same view is
    // kept in searchImView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.searchIm, "field 'searchIm' and method 'onClick'");
    target.searchIm = Utils.castView(view, R.id.searchIm, "field 'searchIm'", ImageView.class);
    searchImView = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a rapid
    // double tap on search does not send the same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tabiaoTitle = Utils.findRequiredViewAsType(source, R.id.tabiaoTitle, "field 'tabiaoTitle'", TextView.class);
    // toBack is handled the same way as searchIm, being both a field and a click source.
    view = Utils.findRequiredView(source, R.id.toBack, "field 'toBack' and method 'onClick'");
    target.toBack = Utils.castView(view, R.id.toBack, "field 'toBack'", TextView.class);
    toBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchIm = null;
    target.searchEt = null;
    target.name = null;
    target.tabiaoTitle = null;
    target.toBack = null;
    target.recycleView = null;
    // After this, the activity's null checks on refreshLayout are what keep late network replies
    // from touching a cleared view.
    target.refreshLayout = null;

    // Removing the listeners stops these views from calling onClick on the activity after unbind.
    searchImView.setOnClickListener(null);
    searchImView = null;
    toBackView.setOnClickListener(null);
    toBackView = null;

    this.target = null;
  }
}
