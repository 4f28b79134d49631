/*
 * Binds the layout's RecyclerView to mRvIdCardList after the base class has done its own binding.
 * The one-argument constructor searches the whole window's decor view. Unbinding clears the field
 * and then lets the base class unbind.
 */
package com.bravolio.teacher.module.homefragment.myattendance.bindcard;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.module.base.BaseActivity_ViewBinding;

public class BindingIdCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindingIdCardActivity target;

  @UiThread
  public BindingIdCardActivity_ViewBinding(BindingIdCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingIdCardActivity_ViewBinding(BindingIdCardActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if no view with this id exists or if it is not a
    // RecyclerView.
    target.mRvIdCardList = Utils.findRequiredViewAsType(source, R.id.rv_news_list, "field 'mRvIdCardList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BindingIdCardActivity target = this.target;
    // Clearing target makes unbind usable once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvIdCardList = null;

    super.unbind();
  }
}
