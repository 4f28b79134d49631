/*
 * Binds CourseDtlActivity's web view, found under the id webView1, to the show_wv field, and
 * routes the back view's taps to onClick through a debouncing listener. Unbind clears both and
 * fails if it is repeated.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class CourseDtlActivity_ViewBinding extends AppActivity_ViewBinding {
  private CourseDtlActivity target;

  private View view_iv_back;

  @UiThread
  public CourseDtlActivity_ViewBinding(CourseDtlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDtlActivity_ViewBinding(final CourseDtlActivity target, View source) {
    super(target, source);

    this.target = target;

    // The field name and the layout id differ here; the lookup throws if webView1 is absent or is
    // not a WebView.
    target.show_wv = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'show_wv'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDtlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so that a second unbind stops at the check above.
    this.target = null;

    target.show_wv = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;

    super.unbind();
  }
}
