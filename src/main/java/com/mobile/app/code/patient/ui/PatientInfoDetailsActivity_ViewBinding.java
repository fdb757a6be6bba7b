/*
 * Binds PatientInfoDetailsActivity's view fields and its single onClick handler to the activity's
 * content view. The constructor assigns 25 fields, from the tab layout and view pager through the
 * patient text fields, search box, buttons and root layout. Six views, toBack, searchIm,
 * updateInfo, printInfo, noPrint and listPreview, also send their clicks to onClick through
 * debouncing listeners, and a reference to each is kept here. unbind nulls every field, removes
 * those six listeners, and throws if it is called a second time.
 */
package com.mobile.app.code.patient.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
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

public class PatientInfoDetailsActivity_ViewBinding<T extends PatientInfoDetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it back to null to mark the bindings as
   * cleared.
   */
  protected T target;

  /**
   * These six references exist only so unbind can detach each click listener it set.
   */
  private View toBackView;

  private View searchImView;

  private View updateInfoView;

  private View printInfoView;

  private View noPrintView;

  private View listPreviewView;

  @UiThread
  public PatientInfoDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for each view that is both a field and a click target.
    View view;
    // Each required lookup fails with an exception naming the field when the id is absent from the
    // layout or the view has another type.
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", SegmentTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tabiaoTitle = Utils.findRequiredViewAsType(source, R.id.tabiaoTitle, "field 'tabiaoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toBack, "field 'toBack' and method 'onClick'");
    target.toBack = Utils.castView(view, R.id.toBack, "field 'toBack'", TextView.class);
    toBackView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so two quick
    // taps, even on different buttons here, produce a single onClick until the main thread has
    // moved on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    // The patient detail fields, name through state, are plain TextViews, so the layout must hold
    // a TextView or subclass at each of these ids.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.illness = Utils.findRequiredViewAsType(source, R.id.illness, "field 'illness'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.siteName = Utils.findRequiredViewAsType(source, R.id.siteName, "field 'siteName'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    // searchIm is cast to ImageView, unlike the Button-typed action views below.
    view = Utils.findRequiredView(source, R.id.searchIm, "field 'searchIm' and method 'onClick'");
    target.searchIm = Utils.castView(view, R.id.searchIm, "field 'searchIm'", ImageView.class);
    searchImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listCount = Utils.findRequiredViewAsType(source, R.id.listCount, "field 'listCount'", TextView.class);
    // The four action buttons share onClick, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.updateInfo, "field 'updateInfo' and method 'onClick'");
    target.updateInfo = Utils.castView(view, R.id.updateInfo, "field 'updateInfo'", Button.class);
    updateInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.printInfo, "field 'printInfo' and method 'onClick'");
    target.printInfo = Utils.castView(view, R.id.printInfo, "field 'printInfo'", Button.class);
    printInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noPrint, "field 'noPrint' and method 'onClick'");
    target.noPrint = Utils.castView(view, R.id.noPrint, "field 'noPrint'", Button.class);
    noPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.listPreview, "field 'listPreview' and method 'onClick'");
    target.listPreview = Utils.castView(view, R.id.listPreview, "field 'listPreview'", Button.class);
    listPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // searchTV, noRes, sendHospital, noResLayout and rootView get no click binding here; any
    // listeners on them come from the activity's own code.
    target.searchTV = Utils.findRequiredViewAsType(source, R.id.searchTV, "field 'searchTV'", EditText.class);
    target.noRes = Utils.findRequiredViewAsType(source, R.id.noRes, "field 'noRes'", TextView.class);
    target.sendHospital = Utils.findRequiredViewAsType(source, R.id.sendHospital, "field 'sendHospital'", TextView.class);
    target.noResLayout = Utils.findRequiredViewAsType(source, R.id.noResLayout, "field 'noResLayout'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target before nulling the field so the activity's fields can still be cleared
    // through it.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code touching any of these fields sees null, so it must not use them
    // once unbind has run.
    target.tableLayout = null;
    target.mViewPager = null;
    target.tabiaoTitle = null;
    target.toBack = null;
    target.bottomLayout = null;
    target.name = null;
    target.phone = null;
    target.illness = null;
    target.address = null;
    target.sex = null;
    target.age = null;
    target.number = null;
    target.siteName = null;
    target.state = null;
    target.searchIm = null;
    target.listCount = null;
    target.updateInfo = null;
    target.printInfo = null;
    target.noPrint = null;
    target.listPreview = null;
    target.searchTV = null;
    target.noRes = null;
    target.sendHospital = null;
    target.noResLayout = null;
    target.rootView = null;

    // Listeners are removed as well, so later taps on the old views no longer reach the activity's
    // onClick.
    toBackView.setOnClickListener(null);
    toBackView = null;
    searchImView.setOnClickListener(null);
    searchImView = null;
    updateInfoView.setOnClickListener(null);
    updateInfoView = null;
    printInfoView.setOnClickListener(null);
    printInfoView = null;
    noPrintView.setOnClickListener(null);
    noPrintView = null;
    listPreviewView.setOnClickListener(null);
    listPreviewView = null;
  }
}
