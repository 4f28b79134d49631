/*
 * Hooks the back and confirm icons of the text-editing screen to the activity's onClick through
 * debounced listeners. No views are stored on the activity, so the binding keeps iv_back and
 * iv_sure in its own fields only for unbind to release.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class ModifyTextActivity_ViewBinding extends AppActivity_ViewBinding {
  private ModifyTextActivity target;

  private View view_iv_back;

  private View view_iv_sure;

  @UiThread
  public ModifyTextActivity_ViewBinding(ModifyTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyTextActivity_ViewBinding(final ModifyTextActivity target, View source) {
    super(target, source);

    this.target = target;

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
    // This unbind checks and clears the target field directly, since there are no activity fields
    // to null. The IllegalStateException still blocks a second call, which would otherwise reach
    // the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_iv_sure.setOnClickListener(null);
    view_iv_sure = null;

    super.unbind();
  }
}
