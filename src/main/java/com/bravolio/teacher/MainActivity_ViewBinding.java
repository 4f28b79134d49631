/*
 * Binds MainActivity's tab bar and view pager from the layout, after the base activity bindings,
 * and clears both fields on unbind. The one-argument constructor searches from the window's decor
 * view.
 */
package com.bravolio.teacher;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.bravolio.teacher.module.base.BaseActivity_ViewBinding;
import com.jpeng.jptabbar.JPTabBar;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'mTabbar'", JPTabBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabbar = null;
    target.mViewPager = null;

    super.unbind();
  }
}
