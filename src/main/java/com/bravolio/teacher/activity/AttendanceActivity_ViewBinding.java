/*
 * Binds the attendance screen's views into fields of an AttendanceActivity and routes clicks on
 * eight of those views to that activity's single onClick method. The constructor looks up each
 * view by id under a source view, stores it in the activity, and attaches a debouncing click
 * listener where a click is wanted. unbind undoes the work in reverse: it clears the activity's
 * fields, detaches every listener it set, and then lets the base binding clean up its own views.
 * The constructor must run before unbind, and unbind may run only once.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;
import com.bravolio.teacher.widgets.MyGridView;
import com.ldf.calendar.view.MonthPager;

public class AttendanceActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Held until unbind; setting it to null marks the bindings as cleared.
   */
  private AttendanceActivity target;

  /**
   * Each view2131… field keeps a view that was given a click listener, so unbind can detach it
   * later; views bound only to a field need no such reference.
   */
  private View view2131690471;

  private View view2131689759;

  private View view2131689761;

  private View view2131690565;

  private View view2131690475;

  private View view2131690478;

  private View view2131690481;

  private View view2131690470;

  @UiThread
  public AttendanceActivity_ViewBinding(AttendanceActivity target) {
    // The one-argument form searches the activity's whole window by using its decor view as the
    // lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceActivity_ViewBinding(final AttendanceActivity target, View source) {
    // The base binding fills its own views from the same source before this class binds its
    // fields.
    super(target, source);

    this.target = target;

    // A scratch variable reused for every view that needs both a field and a listener, or only a
    // listener.
    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error, so the layout and these fields
    // must match.
    target.tv_yi = Utils.findRequiredViewAsType(source, R.id.tv_yi, "field 'tv_yi'", TextView.class);
    target.tv_wei = Utils.findRequiredViewAsType(source, R.id.tv_wei, "field 'tv_wei'", TextView.class);
    target.tv_qing = Utils.findRequiredViewAsType(source, R.id.tv_qing, "field 'tv_qing'", TextView.class);
    target.kaoqin_gv = Utils.findRequiredViewAsType(source, R.id.kaoqin_gv, "field 'kaoqin_gv'", MyGridView.class);
    target.tv_yidaorenshu = Utils.findRequiredViewAsType(source, R.id.tv_yidaorenshu, "field 'tv_yidaorenshu'", TextView.class);
    target.tv_weidaorenshu = Utils.findRequiredViewAsType(source, R.id.tv_weidaorenshu, "field 'tv_weidaorenshu'", TextView.class);
    target.qingjiarenshu = Utils.findRequiredViewAsType(source, R.id.qingjiarenshu, "field 'qingjiarenshu'", TextView.class);
    // The field name and the id differ here; the quoted description names the field, not the id.
    target.monthPager = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'monthPager'", MonthPager.class);
    target.mCurrentMothYear = Utils.findRequiredViewAsType(source, R.id.currentMonth_Year, "field 'mCurrentMothYear'", TextView.class);
    // The raw View is found first because it is needed for the listener and for the view2131…
    // field, and castView then supplies the typed ImageView for the activity field.
    view = Utils.findRequiredView(source, R.id.iv_control_cander, "field 'mIvControlCander' and method 'onClick'");
    target.mIvControlCander = Utils.castView(view, R.id.iv_control_cander, "field 'mIvControlCander'", ImageView.class);
    view2131690471 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicking, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick and passes the clicked view; each
        // listener captures target, which is why unbind must remove them.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prevMonth, "field 'mIvPrevMonth' and method 'onClick'");
    target.mIvPrevMonth = Utils.castView(view, R.id.prevMonth, "field 'mIvPrevMonth'", ImageView.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextMonth, "field 'mIvNextMonth' and method 'onClick'");
    target.mIvNextMonth = Utils.castView(view, R.id.nextMonth, "field 'mIvNextMonth'", ImageView.class);
    view2131689761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_control_date = Utils.findRequiredViewAsType(source, R.id.ll_control_date, "field 'll_control_date'", LinearLayout.class);
    target.ll_attendance_person_num = Utils.findRequiredViewAsType(source, R.id.ll_attendance_person_num, "field 'll_attendance_person_num'", LinearLayout.class);
    target.mTvAttendanceTag = Utils.findRequiredViewAsType(source, R.id.tv_attendance_tag, "field 'mTvAttendanceTag'", TextView.class);
    target.mTvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_content_day, "field 'mTvPersonNum'", TextView.class);
    // The remaining five views have no activity field and are looked up only to receive a click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131690565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yidaorenshu, "method 'onClick'");
    view2131690475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weidaorenshu, "method 'onClick'");
    view2131690478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qingjiarenshu, "method 'onClick'");
    view2131690481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_attendance_detail, "method 'onClick'");
    view2131690470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and the field nulled before any cleanup, so a second call to unbind fails
    // at the check instead of clearing things twice.
    AttendanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views after the bindings are released.
    target.tv_yi = null;
    target.tv_wei = null;
    target.tv_qing = null;
    target.kaoqin_gv = null;
    target.tv_yidaorenshu = null;
    target.tv_weidaorenshu = null;
    target.qingjiarenshu = null;
    target.monthPager = null;
    target.mCurrentMothYear = null;
    target.mIvControlCander = null;
    target.mIvPrevMonth = null;
    target.mIvNextMonth = null;
    target.ll_control_date = null;
    target.ll_attendance_person_num = null;
    target.mTvAttendanceTag = null;
    target.mTvPersonNum = null;

    // Removing each listener drops the anonymous objects that hold target, and nulling the
    // reference lets the view be released.
    view2131690471.setOnClickListener(null);
    view2131690471 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131690565.setOnClickListener(null);
    view2131690565 = null;
    view2131690475.setOnClickListener(null);
    view2131690475 = null;
    view2131690478.setOnClickListener(null);
    view2131690478 = null;
    view2131690481.setOnClickListener(null);
    view2131690481 = null;
    view2131690470.setOnClickListener(null);
    view2131690470 = null;

    // The base binding is cleared last, after this class has released everything it bound.
    super.unbind();
  }
}
