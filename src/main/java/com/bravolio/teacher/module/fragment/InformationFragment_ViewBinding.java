/*
 * Binds the news RecyclerView from the inflated layout into InformationFragment, and clears it
 * again on unbind before releasing the base class's bindings.
 */
package com.bravolio.teacher.module.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.module.base.BaseFragment_ViewBinding;

public class InformationFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InformationFragment target;

  @UiThread
  public InformationFragment_ViewBinding(InformationFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a RecyclerView.
    target.mRvInformationList = Utils.findRequiredViewAsType(source, R.id.rv_news_list, "field 'mRvInformationList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InformationFragment target = this.target;
    // A second unbind is an error, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvInformationList = null;

    super.unbind();
  }
}
