/*
 * Binds the class list RecyclerView from the activity's layout when constructed and clears it on
 * unbind; the base views are handled by BaseActivity_ViewBinding.
 */
package com.bravolio.teacher.module;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.module.base.BaseActivity_ViewBinding;

public class ClassListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassListActivity target;

  @UiThread
  public ClassListActivity_ViewBinding(ClassListActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassListActivity_ViewBinding(ClassListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvClassList = Utils.findRequiredViewAsType(source, R.id.rv_news_list, "field 'mRvClassList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassListActivity target = this.target;
    // Unbinding works once; a second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvClassList = null;

    super.unbind();
  }
}
