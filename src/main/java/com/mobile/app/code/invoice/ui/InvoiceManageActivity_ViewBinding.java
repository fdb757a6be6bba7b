/*
 * Connects InvoiceManageActivity's annotated fields to views in a layout and routes clicks on the
 * back, search and open-invoice views to its onClick. The constructor looks up each view by id and
 * fails with the quoted field name if a view is missing or has the wrong type. It keeps the three
 * clickable views so unbind can detach their listeners. unbind reverses the work: it nulls every
 * bound field on the activity, removes the click listeners and drops the target, so a second call
 * throws.
 */
package com.mobile.app.code.invoice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.app.R;
import com.mobile.app.view.tablelayout.SegmentTabLayout;

public class InvoiceManageActivity_ViewBinding<T extends InvoiceManageActivity> implements Unbinder {
  /**
   * Set to null by unbind, and its null value marks the bindings as already cleared.
   */
  protected T target;

  private View openInvoiceView;

  private View toBackView;

  private View searchImView;

  @UiThread
  public InvoiceManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found once, cast into its field, saved for unbind
    // and then given a listener.
    View view;
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", SegmentTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tabiaoTitle = Utils.findRequiredViewAsType(source, R.id.tabiaoTitle, "field 'tabiaoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toBack, "field 'toBack' and method 'onClick'");
    target.toBack = Utils.castView(view, R.id.toBack, "field 'toBack'", TextView.class);
    toBackView = view;
    // DebouncingOnClickListener hands clicks to doClick, which forwards them to the activity's
    // shared onClick. That onClick tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchIm, "field 'searchIm' and method 'onClick'");
    target.searchIm = Utils.castView(view, R.id.searchIm, "field 'searchIm'", ImageView.class);
    searchImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.openInvoice, "field 'openInvoice' and method 'onClick'");
    target.openInvoice = Utils.castView(view, R.id.openInvoice, "field 'openInvoice'", TextView.class);
    openInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", LinearLayout.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", LinearLayout.class);
    target.searchTV = Utils.findRequiredViewAsType(source, R.id.searchTV, "field 'searchTV'", EditText.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tableLayout = null;
    target.mViewPager = null;
    target.tabiaoTitle = null;
    target.toBack = null;
    target.searchIm = null;
    target.name = null;
    target.openInvoice = null;
    target.title1 = null;
    target.title2 = null;
    target.searchTV = null;
    target.searchLayout = null;

    // Each saved view has its listener removed, so the view no longer reaches the activity through
    // that callback.
    toBackView.setOnClickListener(null);
    toBackView = null;
    searchImView.setOnClickListener(null);
    searchImView = null;
    openInvoiceView.setOnClickListener(null);
    openInvoiceView = null;

    // Cleared last, so the check at the top of unbind catches any later call.
    this.target = null;
  }
}
