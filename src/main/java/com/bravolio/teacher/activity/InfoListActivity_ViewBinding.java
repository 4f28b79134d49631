/*
 * Binds the info list screen's swipe-to-refresh container and RecyclerView into activity fields,
 * and sends back-view clicks to onClick. Only the back view is stored here, since it has the only
 * listener to remove. unbind nulls both activity fields, detaches that listener and then calls the
 * base unbind.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class InfoListActivity_ViewBinding extends AppActivity_ViewBinding {
  private InfoListActivity target;

  private View view_iv_back;

  @UiThread
  public InfoListActivity_ViewBinding(InfoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoListActivity_ViewBinding(final InfoListActivity target, View source) {
    super(target, source);

    this.target = target;

    // The layout id swipelayout feeds mSwipeRefreshLayout; renaming either side makes this lookup
    // throw at bind time.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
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
    InfoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any later unbind call throw.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.recycler_view = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;

    super.unbind();
  }
}
