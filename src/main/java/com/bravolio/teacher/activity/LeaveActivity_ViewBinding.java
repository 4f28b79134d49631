/*
 * Binds the leave request screen. Start-date and end-date TextViews and a reason EditText are
 * stored on the activity, and the back, start-date, end-date and confirm views all call onClick.
 * Four views are kept here for listener removal. unbind clears the three activity fields, detaches
 * the four listeners and finishes with the base unbind, throwing if it is called twice.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class LeaveActivity_ViewBinding extends AppActivity_ViewBinding {
  private LeaveActivity target;

  private View view_iv_back;

  private View view_iv_apply_leave_date;

  private View view_iv_apply_leave_enddate;

  private View view_iv_sure;

  @UiThread
  public LeaveActivity_ViewBinding(LeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveActivity_ViewBinding(final LeaveActivity target, View source) {
    super(target, source);

    this.target = target;

    // The field names differ from the layout ids: tv_apply_leave feeds tv_start_time,
    // tv_apply_leave_endate feeds tv_end_time, and editText_reason feeds et_reason.
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_leave, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_leave_endate, "field 'tv_end_time'", TextView.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.editText_reason, "field 'et_reason'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The start-date and end-date views are separate click targets, so onClick can tell them apart
    // only by the View it receives.
    view = Utils.findRequiredView(source, R.id.iv_apply_leave_date, "method 'onClick'");
    view_iv_apply_leave_date = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_apply_leave_enddate, "method 'onClick'");
    view_iv_apply_leave_enddate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm view is bound last; if any earlier lookup throws, it never gets a listener.
    view = Utils.findRequiredView(source, R.id.iv_sure, "method 'onClick'");
    view_iv_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so that the check above rejects any later unbind.
    this.target = null;

    target.tv_start_time = null;
    target.tv_end_time = null;
    target.et_reason = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_iv_apply_leave_date.setOnClickListener(null);
    view_iv_apply_leave_date = null;
    view_iv_apply_leave_enddate.setOnClickListener(null);
    view_iv_apply_leave_enddate = null;
    view_iv_sure.setOnClickListener(null);
    view_iv_sure = null;

    super.unbind();
  }
}
