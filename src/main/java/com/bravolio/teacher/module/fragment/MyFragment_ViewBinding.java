/*
 * Connects MyFragment to its layout. It looks up the avatar and name views into the fragment's
 * fields, and attaches a debouncing click listener to the avatar and five menu views, each
 * forwarding to WidgetClickOther. Each clickable view is also kept here, so unbind can remove its
 * listener, clear the fields and then release the base class's bindings. A second unbind throws.
 */
package com.bravolio.teacher.module.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.module.base.BaseFragment_ViewBinding;
import com.bravolio.teacher.widgets.CircleImageView;

public class MyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyFragment target;

  /**
   * Holds a view that received a listener so unbind can detach it; the other five view fields do
   * the same for the remaining clickable views.
   */
  private View view2131690235;

  private View view2131690236;

  private View view2131690237;

  private View view2131690238;

  private View view2131690239;

  private View view2131690240;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup fails if the id is missing, and the cast fails if the view is not a
    // CircleImageView; the error text names both the field and the method.
    target.iv_my_logo_back = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_my_logo_back, "field 'iv_my_logo_back' and method 'WidgetClickOther'"), R.id.iv_my_logo_back, "field 'iv_my_logo_back'", CircleImageView.class);
    view2131690235 = view;
    // Wraps the click so that rapid repeats are dropped before they reach WidgetClickOther.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    target.tv_person_name = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tv_person_name'", TextView.class);
    // Menu views need no field, only a listener, so this lookup is not cast.
    view = Utils.findRequiredView(source, R.id.rb_my_pwd, "method 'WidgetClickOther'");
    view2131690236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_my_help, "method 'WidgetClickOther'");
    view2131690237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_my_about, "method 'WidgetClickOther'");
    view2131690238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_my_new, "method 'WidgetClickOther'");
    view2131690239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_my_close, "method 'WidgetClickOther'");
    view2131690240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // The target is cleared first, so a repeated unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_my_logo_back = null;
    target.tv_person_name = null;

    // Removing each listener drops its reference to the fragment.
    view2131690235.setOnClickListener(null);
    view2131690235 = null;
    view2131690236.setOnClickListener(null);
    view2131690236 = null;
    view2131690237.setOnClickListener(null);
    view2131690237 = null;
    view2131690238.setOnClickListener(null);
    view2131690238 = null;
    view2131690239.setOnClickListener(null);
    view2131690239 = null;
    view2131690240.setOnClickListener(null);
    view2131690240 = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
