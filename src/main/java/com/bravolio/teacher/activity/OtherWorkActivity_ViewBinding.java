/*
 * Binds OtherWorkActivity's swipe-refresh container and list into the activity's own fields, and
 * routes clicks on the back and confirm icons to its onClick(View). Field binding checks both that
 * the view exists and its type, so a layout whose swipelayout or recyclerview id belongs to
 * another widget class fails here at construction. unbind clears the activity fields and detaches
 * the listeners; it throws if called a second time.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class OtherWorkActivity_ViewBinding extends AppActivity_ViewBinding {
  private OtherWorkActivity target;

  private View view_iv_back;

  private View view_iv_sure;

  @UiThread
  public OtherWorkActivity_ViewBinding(OtherWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherWorkActivity_ViewBinding(final OtherWorkActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException if the id is not under source or the view is not of the given
    // class; the quoted text names the field in that message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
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
  }

  @Override
  public void unbind() {
    OtherWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these activity fields read as null instead of pointing at detached views.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerview = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_iv_sure.setOnClickListener(null);
    view_iv_sure = null;

    super.unbind();
  }
}
