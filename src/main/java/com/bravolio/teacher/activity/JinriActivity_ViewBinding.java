/*
 * Binds the Jinri screen's RecyclerView and SwipeRefreshLayout into activity fields. No clicks are
 * wired, so this class holds no views. unbind may run once; it nulls both fields before the base
 * unbind.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class JinriActivity_ViewBinding extends AppActivity_ViewBinding {
  private JinriActivity target;

  @UiThread
  public JinriActivity_ViewBinding(JinriActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * No listener captures target here, so the parameter need not be final as it is in the
   * click-binding constructors.
   */
  @UiThread
  public JinriActivity_ViewBinding(JinriActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    // Each lookup throws if its id is missing or if the view has a different type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JinriActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
