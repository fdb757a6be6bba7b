/*
 * Connects UserManageActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id in source, stores it in the target's fields, and routes clicks on sure
 * and toBack to target.onClick through debouncing listeners. unbind reverses this by clearing the
 * target's fields and both listeners, and it may run only once per instance.
 */
package com.mobile.app.code.usermanage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.app.R;

public class UserManageActivity_ViewBinding<T extends UserManageActivity> implements Unbinder {
  protected T target;

  private View toBackView;

  private View sureView;

  @UiThread
  public UserManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.userID = Utils.findRequiredViewAsType(source, R.id.userID, "field 'userID'", TextView.class);
    target.paswd = Utils.findRequiredViewAsType(source, R.id.paswd, "field 'paswd'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // sure is both a bound field and a click source, so it is found once, cast for the field and
    // kept in sureView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // toBack is only a click source, so just its reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.toBack, "method 'onClick'");
    toBackView = view;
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
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.userID = null;
    target.paswd = null;
    target.phone = null;
    target.sure = null;

    // Removing the listeners stops these views from calling onClick on the activity after unbind.
    sureView.setOnClickListener(null);
    sureView = null;
    toBackView.setOnClickListener(null);
    toBackView = null;

    this.target = null;
  }
}
