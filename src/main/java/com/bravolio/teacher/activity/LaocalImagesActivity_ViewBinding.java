/*
 * Wires the back and confirm views of the LaocalImagesActivity screen to the activity's single
 * onClick, and stores no views on the activity. Both views are kept here; unbind may run once and
 * removes their listeners before the base unbind.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class LaocalImagesActivity_ViewBinding extends AppActivity_ViewBinding {
  private LaocalImagesActivity target;

  private View ivBack;

  /**
   * The confirm view reference; like ivBack, it is nulled in unbind after its listener is removed.
   */
  private View ivSure;

  @UiThread
  public LaocalImagesActivity_ViewBinding(LaocalImagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaocalImagesActivity_ViewBinding(final LaocalImagesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If iv_sure is missing from the layout, the constructor throws after the back listener is
    // already attached.
    view = Utils.findRequiredView(source, R.id.iv_sure, "method 'onClick'");
    ivSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
    ivSure.setOnClickListener(null);
    ivSure = null;

    super.unbind();
  }
}
