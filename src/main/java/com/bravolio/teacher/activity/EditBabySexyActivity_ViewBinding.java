/*
 * Wires EditBabySexyActivity's views and click handlers. The constructor fills the three radio
 * fields and routes clicks on both iv_back and iv_sure to target.onClick through debouncing
 * listeners. unbind reverses all of it.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class EditBabySexyActivity_ViewBinding extends AppActivity_ViewBinding {
  private EditBabySexyActivity target;

  /**
   * Kept so unbind can clear the click listener on the iv_back view; the next field does the same
   * for iv_sure.
   */
  private View view2131690565;

  private View view2131690566;

  @UiThread
  public EditBabySexyActivity_ViewBinding(EditBabySexyActivity target) {
    // When no source view is given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBabySexyActivity_ViewBinding(EditBabySexyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.radio_gp = Utils.findRequiredViewAsType(source, R.id.radio_gp, "field 'radio_gp'", RadioGroup.class);
    target.btn_radio_man = Utils.findRequiredViewAsType(source, R.id.btn_radio_man, "field 'btn_radio_man'", RadioButton.class);
    target.btn_radio_woman = Utils.findRequiredViewAsType(source, R.id.btn_radio_woman, "field 'btn_radio_woman'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131690565 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sure, "method 'onClick'");
    view2131690566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditBabySexyActivity target = this.target;
    // A second unbind finds target already cleared and throws, so unbind may be called only once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio_gp = null;
    target.btn_radio_man = null;
    target.btn_radio_woman = null;

    view2131690565.setOnClickListener(null);
    view2131690565 = null;
    view2131690566.setOnClickListener(null);
    view2131690566 = null;

    // super.unbind runs last, so the base bindings are cleared after this class's own.
    super.unbind();
  }
}
