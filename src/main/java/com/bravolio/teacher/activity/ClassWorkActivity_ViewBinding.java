/*
 * Wires five clickable views of ClassWorkActivity to the activity's single onClick method: the
 * back view and four rows whose ids name pictures, a list, video and homework. None of them is
 * stored on the activity. This class keeps each one in its own field only so that unbind can
 * detach its listener. Because there are no view fields to fill, unbind just checks for a repeated
 * call, removes the five listeners and hands over to the parent.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class ClassWorkActivity_ViewBinding extends AppActivity_ViewBinding {
  private ClassWorkActivity target;

  private View view_iv_back;

  private View view_relativelayout_class_pic;

  private View view_relativelayout_class_List;

  private View view_relativelayout_class_video;

  private View view_relativelayout_class_homework;

  @UiThread
  public ClassWorkActivity_ViewBinding(ClassWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassWorkActivity_ViewBinding(final ClassWorkActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if its id is missing, so the layout must contain all five views.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
    // All five listeners call the same onClick, so that method has to tell the views apart by the
    // view it is given. The debouncing wrapper ignores a second tap that comes in while the first
    // is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_class_pic, "method 'onClick'");
    view_relativelayout_class_pic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_class_List, "method 'onClick'");
    view_relativelayout_class_List = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_class_video, "method 'onClick'");
    view_relativelayout_class_video = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_class_homework, "method 'onClick'");
    view_relativelayout_class_homework = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassWorkActivity target = this.target;
    // A repeated unbind stops here; otherwise the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each removal drops a listener that captured the activity, so the views no longer keep the
    // activity reachable.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_relativelayout_class_pic.setOnClickListener(null);
    view_relativelayout_class_pic = null;
    view_relativelayout_class_List.setOnClickListener(null);
    view_relativelayout_class_List = null;
    view_relativelayout_class_video.setOnClickListener(null);
    view_relativelayout_class_video = null;
    view_relativelayout_class_homework.setOnClickListener(null);
    view_relativelayout_class_homework = null;

    super.unbind();
  }
}
