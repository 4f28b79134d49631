/*
 * Binds the homework screen: the back view and two LinearLayout rows call the activity's
 * lower-case onclick, and the two rows are also stored in fields on the activity. The constructor
 * looks up each view once and keeps one reference per click target. unbind clears the activity
 * fields, removes all three listeners and then calls the base unbind.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class HomeworkActivity_ViewBinding extends AppActivity_ViewBinding {
  private HomeworkActivity target;

  private View view_iv_back;

  private View view_rl_xiaoshuidizuoye;

  private View view_rl_qitazuoye;

  @UiThread
  public HomeworkActivity_ViewBinding(HomeworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkActivity_ViewBinding(final HomeworkActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Back has no activity field, only a click handler, so it is found with findRequiredView and
    // not cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // One lookup serves both the field and the click binding; castView then throws if the row is
    // not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.rl_xiaoshuidizuoye, "field 'rl_xiaoshuidizuoye' and method 'onclick'");
    target.rl_xiaoshuidizuoye = Utils.castView(view, R.id.rl_xiaoshuidizuoye, "field 'rl_xiaoshuidizuoye'", LinearLayout.class);
    view_rl_xiaoshuidizuoye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qitazuoye, "field 'rl_qitazuoye' and method 'onclick'");
    target.rl_qitazuoye = Utils.castView(view, R.id.rl_qitazuoye, "field 'rl_qitazuoye'", LinearLayout.class);
    view_rl_qitazuoye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeworkActivity target = this.target;
    // Reading the target into a local lets the field be nulled before the activity's view fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_xiaoshuidizuoye = null;
    target.rl_qitazuoye = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_rl_xiaoshuidizuoye.setOnClickListener(null);
    view_rl_xiaoshuidizuoye = null;
    view_rl_qitazuoye.setOnClickListener(null);
    view_rl_qitazuoye = null;

    super.unbind();
  }
}
