/*
 * Wires three clickable views of OnlineEducationActivity (the back icon and two row layouts) to
 * the activity's single onClick(View), which tells them apart by the view passed in. The
 * constructor looks up each view under the given root and keeps it in a field. unbind later uses
 * those fields to detach the listeners, and it may run only once per binding.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class OnlineEducationActivity_ViewBinding extends AppActivity_ViewBinding {
  private OnlineEducationActivity target;

  private View view_iv_back;

  private View view_rl_benyuan;

  private View view_rl_ggzy;

  @UiThread
  public OnlineEducationActivity_ViewBinding(OnlineEducationActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineEducationActivity_ViewBinding(final OnlineEducationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
    // The debouncing listener drops a repeat click that arrives before its posted re-enable has
    // run, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_benyuan, "method 'onClick'");
    view_rl_benyuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ggzy, "method 'onClick'");
    view_rl_ggzy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineEducationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_rl_benyuan.setOnClickListener(null);
    view_rl_benyuan = null;
    view_rl_ggzy.setOnClickListener(null);
    view_rl_ggzy = null;

    super.unbind();
  }
}
