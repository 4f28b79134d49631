/*
 * Butter Knife binding for the attendance activity. The constructor looks up each annotated view
 * in the root view and assigns it to the activity's field. It then wires the previous-month and
 * next-month buttons to WidgetClickOther through debouncing click listeners. unbind clears those
 * fields and listeners before the base class clears its own. It can run only once per binding.
 */
package com.bravolio.teacher.module.homefragment.myattendance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.module.base.BaseActivity_ViewBinding;
import com.ldf.calendar.view.MonthPager;

public class DynamicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DynamicActivity target;

  /**
   * Keeps the next-month button so unbind can detach its listener. The field below does the same
   * for the previous-month button.
   */
  private View view2131689761;

  private View view2131689759;

  @UiThread
  public DynamicActivity_ViewBinding(DynamicActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicActivity_ViewBinding(final DynamicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing from the layout or the view is
    // not of the named type. The quoted field name is used in that error message.
    target.tv_ask_reason = Utils.findRequiredViewAsType(source, R.id.tv_ask_reason, "field 'tv_ask_reason'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", LinearLayout.class);
    target.mDakaView = Utils.findRequiredViewAsType(source, R.id.include_daka, "field 'mDakaView'", RelativeLayout.class);
    target.tv_content_day = Utils.findRequiredViewAsType(source, R.id.tv_content_day, "field 'tv_content_day'", TextView.class);
    target.tv_ask_day = Utils.findRequiredViewAsType(source, R.id.tv_ask_day, "field 'tv_ask_day'", TextView.class);
    target.iv_time_3 = Utils.findRequiredViewAsType(source, R.id.iv_time3, "field 'iv_time_3'", ImageView.class);
    target.iv_time_4 = Utils.findRequiredViewAsType(source, R.id.iv_time4, "field 'iv_time_4'", ImageView.class);
    target.mTvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'mTvTime3'", TextView.class);
    target.mTvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'mTvTime4'", TextView.class);
    target.monthPager = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'monthPager'", MonthPager.class);
    target.mCurrentMothYear = Utils.findRequiredViewAsType(source, R.id.currentMonth_Year, "field 'mCurrentMothYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextMonth, "method 'WidgetClickOther'");
    view2131689761 = view;
    // The debouncing listener drops a repeat click that arrives before the pending one has been
    // handled. This keeps a fast double tap from skipping two months.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prevMonth, "method 'WidgetClickOther'");
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ask_reason = null;
    target.tv_status = null;
    target.mDakaView = null;
    target.tv_content_day = null;
    target.tv_ask_day = null;
    target.iv_time_3 = null;
    target.iv_time_4 = null;
    target.mTvTime3 = null;
    target.mTvTime4 = null;
    target.monthPager = null;
    target.mCurrentMothYear = null;

    // Detaching the listeners breaks the link from the buttons back to the activity.
    view2131689761.setOnClickListener(null);
    view2131689761 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;

    // The base binding is cleared last, after this subclass's own fields.
    super.unbind();
  }
}
