/*
 * Connects LonginActivity's annotated fields to views found by id in a source view. It also routes
 * the login button's clicks to target.onClick through a debouncing listener. unbind clears all of
 * these again.
 */
package com.mobile.app.code.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.app.R;

public class LonginActivity_ViewBinding<T extends LonginActivity> implements Unbinder {
  protected T target;

  private View mLoginBtnView;

  @UiThread
  public LonginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mLoginUseridEt = Utils.findRequiredViewAsType(source, R.id.mLoginUseridEt, "field 'mLoginUseridEt'", EditText.class);
    target.mLoginPasswordEt = Utils.findRequiredViewAsType(source, R.id.mLoginPasswordEt, "field 'mLoginPasswordEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mLoginBtn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(view, R.id.mLoginBtn, "field 'mLoginBtn'", Button.class);
    // The button view is kept so unbind can detach its click listener after the target's fields
    // are cleared.
    mLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'messageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoginUseridEt = null;
    target.mLoginPasswordEt = null;
    target.mLoginBtn = null;
    target.version = null;
    target.message = null;
    target.messageLayout = null;

    mLoginBtnView.setOnClickListener(null);
    mLoginBtnView = null;

    this.target = null;
  }
}
