/*
 * Extends the AppActivity title-bar binding for chaoCurriculumActivity. Clicks on the back icon,
 * the sure icon and the notice picture go to one onClick on the activity, which tells them apart
 * by the view passed in. The views are kept in fields so unbind can remove their listeners before
 * the parent clears its fields.
 */
package com.bravolio.teacher.chaowenben;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class chaoCurriculumActivity_ViewBinding extends AppActivity_ViewBinding {
  private chaoCurriculumActivity target;

  private View view_iv_back;

  private View view_iv_sure;

  private View view_iv_notice_pic;

  @UiThread
  public chaoCurriculumActivity_ViewBinding(chaoCurriculumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public chaoCurriculumActivity_ViewBinding(final chaoCurriculumActivity target, View source) {
    // The parent binds the title-bar fields first; the back and sure views are then looked up
    // again here to attach listeners.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
    // The debouncing listener ignores a click arriving before the main thread has moved past the
    // previous click, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sure, "method 'onClick'");
    view_iv_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice_pic, "method 'onClick'");
    view_iv_notice_pic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    chaoCurriculumActivity target = this.target;
    // Checking and clearing this class's target first makes a repeated unbind throw before
    // anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_iv_sure.setOnClickListener(null);
    view_iv_sure = null;
    view_iv_notice_pic.setOnClickListener(null);
    view_iv_notice_pic = null;

    // Runs after the listeners are removed, so the parent's three view fields are nulled last.
    super.unbind();
  }
}
