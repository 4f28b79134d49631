/*
 * Routes clicks on WriteAuthCodeActivity's back icon, next button and resend button to the
 * activity's one onClick(View). The constructor finds each required view under the root, keeps it
 * in a field and attaches a debounced forwarding listener. unbind, which can be called once,
 * removes those listeners and clears the fields before the base binding unbinds.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class WriteAuthCodeActivity_ViewBinding extends AppActivity_ViewBinding {
  private WriteAuthCodeActivity target;

  private View view_iv_back;

  private View view_btn_next;

  private View view_btn_repeat_send;

  @UiThread
  public WriteAuthCodeActivity_ViewBinding(WriteAuthCodeActivity target) {
    // The decor-view root means the content must be set before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteAuthCodeActivity_ViewBinding(final WriteAuthCodeActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view_btn_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repeat_send, "method 'onClick'");
    view_btn_repeat_send = view;
    // Debouncing here means a double tap on the resend button reaches onClick once rather than
    // twice.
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
    // This check runs before any listener is removed, so a repeated unbind throws rather than
    // hitting the nulled view fields.
    target = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_btn_next.setOnClickListener(null);
    view_btn_next = null;
    view_btn_repeat_send.setOnClickListener(null);
    view_btn_repeat_send = null;

    super.unbind();
  }
}
