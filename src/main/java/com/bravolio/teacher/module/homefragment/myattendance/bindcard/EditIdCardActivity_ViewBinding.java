/*
 * Binds the et_add text field after the base class binding and clears it before the base class
 * unbinds. A second unbind throws.
 */
package com.bravolio.teacher.module.homefragment.myattendance.bindcard;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.module.base.BaseActivity_ViewBinding;

public class EditIdCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditIdCardActivity target;

  @UiThread
  public EditIdCardActivity_ViewBinding(EditIdCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditIdCardActivity_ViewBinding(EditIdCardActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no et_add view or if that view is not an EditText.
    target.et_add = Utils.findRequiredViewAsType(source, R.id.et_add, "field 'et_add'", EditText.class);
  }

  @Override
  public void unbind() {
    EditIdCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_add = null;

    super.unbind();
  }
}
