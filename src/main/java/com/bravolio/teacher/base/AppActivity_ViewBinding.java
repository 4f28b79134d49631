/*
 * Binds AppActivity's three title-bar views (sure icon, back icon, title text) from a view tree
 * into its fields, and nulls them again on unbind. The one-argument constructor searches the
 * window's decor view. A missing or mistyped view makes binding fail at construction. Subclass
 * bindings add their own click handlers and call this unbind last.
 */
package com.bravolio.teacher.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;

public class AppActivity_ViewBinding implements Unbinder {
  private AppActivity target;

  @UiThread
  public AppActivity_ViewBinding(AppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppActivity_ViewBinding(AppActivity target, View source) {
    this.target = target;

    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.iv_sure, "field 'mTvAdd'", ImageView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mTvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAdd = null;
    target.mTvBack = null;
    target.mTvTitle = null;
  }
}
