/*
 * Connects TariffActivity's @BindView fields and @OnClick handler to views found under a given
 * root view. The constructor looks up each required view and casts it to the field's type. For
 * toBack and searchIm it also installs a DebouncingOnClickListener that forwards to
 * target.onClick, and keeps those two views so their listeners can be removed later. unbind clears
 * all nine fields and both listeners, and a second call throws because target is already null.
 */
package com.mobile.app.code.tariff.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.app.R;
import com.mobile.app.view.tablelayout.SegmentTabLayout;

public class TariffActivity_ViewBinding<T extends TariffActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener; toBackView serves the same purpose.
   */
  private View searchImView;

  private View toBackView;

  @UiThread
  public TariffActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found in source or the view is not of the requested class; the
    // string names the field in that error message.
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", SegmentTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tabiaoTitle = Utils.findRequiredViewAsType(source, R.id.tabiaoTitle, "field 'tabiaoTitle'", TextView.class);
    // Clickable views are looked up raw and then cast, so the uncast view can be stored and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.toBack, "field 'toBack' and method 'onClick'");
    target.toBack = Utils.castView(view, R.id.toBack, "field 'toBack'", TextView.class);
    toBackView = view;
    // The debouncing listener collapses rapid repeated clicks into one call to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchIm, "field 'searchIm' and method 'onClick'");
    target.searchIm = Utils.castView(view, R.id.searchIm, "field 'searchIm'", ImageView.class);
    searchImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", LinearLayout.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of dereferencing cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tableLayout = null;
    target.mViewPager = null;
    target.tabiaoTitle = null;
    target.toBack = null;
    target.name = null;
    target.searchText = null;
    target.searchIm = null;
    target.title1 = null;
    target.title2 = null;

    // Removing the listeners stops the views from calling back into an activity whose fields are
    // now null.
    toBackView.setOnClickListener(null);
    toBackView = null;
    searchImView.setOnClickListener(null);
    searchImView = null;

    this.target = null;
  }
}
