/*
 * Connects DazuiniaoCourseActivity's annotated views and its back-button handler to the inflated
 * layout, and undoes that on unbind. The constructor looks up the tab layout and the pager by id,
 * casts them, and routes clicks on iv_back through a debouncing listener to target.onClick. unbind
 * clears those fields and the listener before handing over to the parent binding, and it throws if
 * called a second time.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class DazuiniaoCourseActivity_ViewBinding extends AppActivity_ViewBinding {
  private DazuiniaoCourseActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the back button.
   */
  private View view2131690565;

  @UiThread
  public DazuiniaoCourseActivity_ViewBinding(DazuiniaoCourseActivity target) {
    // When no view is passed in, the window's decor view is used as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DazuiniaoCourseActivity_ViewBinding(final DazuiniaoCourseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tab_layout_dazuiniao_course = Utils.findRequiredViewAsType(source, R.id.tab_layout_dazuiniao_course, "field 'tab_layout_dazuiniao_course'", TabLayout.class);
    target.view_pager_dazuiniao_course = Utils.findRequiredViewAsType(source, R.id.view_pager_dazuiniao_course, "field 'view_pager_dazuiniao_course'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131690565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DazuiniaoCourseActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout_dazuiniao_course = null;
    target.view_pager_dazuiniao_course = null;

    view2131690565.setOnClickListener(null);
    view2131690565 = null;

    super.unbind();
  }
}
