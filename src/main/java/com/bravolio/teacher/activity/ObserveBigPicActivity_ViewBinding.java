/*
 * Binds the big picture page's image view for Butter Knife on top of the base activity's bindings,
 * and releases it on unbind.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.module.base.BaseActivity_ViewBinding;

public class ObserveBigPicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ObserveBigPicActivity target;

  @UiThread
  public ObserveBigPicActivity_ViewBinding(ObserveBigPicActivity target) {
    // When no view is given, the bindings are looked up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObserveBigPicActivity_ViewBinding(ObserveBigPicActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout has no iv_big_pic view, so a missing view fails
    // at bind time.
    target.iv_big_pic = Utils.findRequiredViewAsType(source, R.id.iv_big_pic, "field 'iv_big_pic'", ImageView.class);
  }

  @Override
  public void unbind() {
    ObserveBigPicActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_big_pic = null;

    super.unbind();
  }
}
