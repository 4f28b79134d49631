/*
 * Routes clicks from the attendance menu to the activity. The rows relativelayout_school_kaoqin,
 * relativelayout_school_car, relativelayout_scan_punch_card and relativelayout_bind_card, plus the
 * back icon, each get a debounced listener that calls onClick with the clicked view. Nothing is
 * stored on the activity itself. The five views live only in this binding so that unbind can
 * detach them, and unbind may run only once.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class MyAttendanceActivity_ViewBinding extends AppActivity_ViewBinding {
  private MyAttendanceActivity target;

  /**
   * Five private fields, one per clickable view, exist only so unbind can reach the views again;
   * the activity holds no reference to them.
   */
  private View view_relativelayout_school_kaoqin;

  private View view_relativelayout_school_car;

  private View view_relativelayout_scan_punch_card;

  private View view_relativelayout_bind_card;

  private View view_iv_back;

  @UiThread
  public MyAttendanceActivity_ViewBinding(MyAttendanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAttendanceActivity_ViewBinding(final MyAttendanceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // onClick receives the clicked view, so the activity must tell these rows apart by view id.
    // Any row added here must also be recognised there.
    view = Utils.findRequiredView(source, R.id.relativelayout_school_kaoqin, "method 'onClick'");
    view_relativelayout_school_kaoqin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_school_car, "method 'onClick'");
    view_relativelayout_school_car = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_scan_punch_card, "method 'onClick'");
    view_relativelayout_scan_punch_card = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_bind_card, "method 'onClick'");
    view_relativelayout_bind_card = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAttendanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With no activity fields to clear, unbind only resets target and removes the five listeners
    // in binding order, then calls the base unbind.
    this.target = null;

    view_relativelayout_school_kaoqin.setOnClickListener(null);
    view_relativelayout_school_kaoqin = null;
    view_relativelayout_school_car.setOnClickListener(null);
    view_relativelayout_school_car = null;
    view_relativelayout_scan_punch_card.setOnClickListener(null);
    view_relativelayout_scan_punch_card = null;
    view_relativelayout_bind_card.setOnClickListener(null);
    view_relativelayout_bind_card = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;

    super.unbind();
  }
}
