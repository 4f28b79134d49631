/*
 * Binds the info detail screen: the show_wv WebView is stored in the activity's webView field, and
 * the back and confirm views call the activity's onClick. unbind may run once; it nulls webView,
 * removes both listeners and then hands off to the base class.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class InfoDetailActivity_ViewBinding extends AppActivity_ViewBinding {
  private InfoDetailActivity target;

  private View view_iv_back;

  private View view_iv_sure;

  @UiThread
  public InfoDetailActivity_ViewBinding(InfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoDetailActivity_ViewBinding(final InfoDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // The field name and the layout id differ; the id show_wv is what gets looked up, and a
    // missing view or one that is not a WebView throws here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.show_wv, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both click targets share one onClick, so the activity can tell them apart only by the View
    // it receives.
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
    InfoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_iv_sure.setOnClickListener(null);
    view_iv_sure = null;

    super.unbind();
  }
}
