/*
 * Connects four clickable views of XiaoShuiDiJiaoAnActivity (three row layouts and the back icon)
 * to the activity's single onClick(View), which receives the clicked view to tell them apart. Each
 * lookup requires the view to exist under the root, and each found view is kept in a field
 * matching its id. unbind may run once: it clears target, detaches the four listeners in attach
 * order, then calls the base unbind.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class XiaoShuiDiJiaoAnActivity_ViewBinding extends AppActivity_ViewBinding {
  private XiaoShuiDiJiaoAnActivity target;

  private View view_rl_xiaoshuidibeike;

  private View view_rl_jinrisuoxue;

  private View view_rl_dznkcja;

  private View view_iv_back;

  @UiThread
  public XiaoShuiDiJiaoAnActivity_ViewBinding(XiaoShuiDiJiaoAnActivity target) {
    // The decor view is the search root, so this constructor belongs after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaoShuiDiJiaoAnActivity_ViewBinding(final XiaoShuiDiJiaoAnActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If this first id is absent, the constructor throws before any listener is attached; a later
    // absent id leaves the earlier listeners in place.
    view = Utils.findRequiredView(source, R.id.rl_xiaoshuidibeike, "method 'onClick'");
    view_rl_xiaoshuidibeike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jinrisuoxue, "method 'onClick'");
    view_rl_jinrisuoxue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dznkcja, "method 'onClick'");
    view_rl_dznkcja = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    XiaoShuiDiJiaoAnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view_rl_xiaoshuidibeike.setOnClickListener(null);
    view_rl_xiaoshuidibeike = null;
    view_rl_jinrisuoxue.setOnClickListener(null);
    view_rl_jinrisuoxue = null;
    view_rl_dznkcja.setOnClickListener(null);
    view_rl_dznkcja = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;

    super.unbind();
  }
}
