/*
 * Binds the class-album screen. The RecyclerView, SwipeRefreshLayout and tv_cancel_album are
 * stored on the activity, and tv_cancel_album, iv_back and iv_sure send debounced clicks to its
 * onClick. unbind clears the three activity fields, removes the three listeners, and may be called
 * only once.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class MyClassAlbumActivity_ViewBinding extends AppActivity_ViewBinding {
  private MyClassAlbumActivity target;

  /**
   * The camel-case fields hold the clicked views for unbind only; tvCancelAlbum is the same object
   * as the activity's tv_cancel_album.
   */
  private View tvCancelAlbum;

  private View ivBack;

  private View ivSure;

  @UiThread
  public MyClassAlbumActivity_ViewBinding(MyClassAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClassAlbumActivity_ViewBinding(final MyClassAlbumActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // tv_cancel_album is fetched as a View and cast to TextView for the activity. The uncast View
    // is what receives the listener and is kept in tvCancelAlbum.
    view = Utils.findRequiredView(source, R.id.tv_cancel_album, "field 'tv_cancel_album' and method 'onClick'");
    target.tv_cancel_album = Utils.castView(view, R.id.tv_cancel_album, "field 'tv_cancel_album'", TextView.class);
    tvCancelAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // Copying target to a local before clearing the field lets the method still null the
    // activity's views after the binding has been marked as spent.
    MyClassAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mSwipeRefreshLayout = null;
    target.tv_cancel_album = null;

    tvCancelAlbum.setOnClickListener(null);
    tvCancelAlbum = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
    ivSure.setOnClickListener(null);
    ivSure = null;

    super.unbind();
  }
}
