/*
 * Binds BaseFragment's title text, sure icon and back icon from the fragment's view tree, and
 * nulls them on unbind. Unlike the activity binding, these lookups are optional: a layout without
 * one of these ids leaves that field null, so fragment code has to null-check them.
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

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAdd = Utils.findOptionalViewAsType(source, R.id.iv_sure, "field 'mTvAdd'", ImageView.class);
    target.mTvBack = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'mTvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // Clearing target before the fields makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvAdd = null;
    target.mTvBack = null;
  }
}
