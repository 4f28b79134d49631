/*
 * Wires the change-password screen to its layout. The constructor assigns the login button, three
 * EditText fields and a TextView onto the activity, and routes debounced clicks from login and
 * iv_back to the same onClick. unbind reverses all of this in one pass, clearing the activity's
 * fields and both listeners, and throws if it is called a second time.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class ModifySecretActivity_ViewBinding extends AppActivity_ViewBinding {
  private ModifySecretActivity target;

  private View view2131689867;

  private View view2131689648;

  @UiThread
  public ModifySecretActivity_ViewBinding(ModifySecretActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifySecretActivity_ViewBinding(final ModifySecretActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the layout lacks the
    // id. castView then throws if the view is not a Button, so the layout and the field types must
    // match.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    view2131689867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.editText_lun1, "field 'editText1'", EditText.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText_lun2, "field 'editText2'", EditText.class);
    target.editText3 = Utils.findRequiredViewAsType(source, R.id.editText_lun3, "field 'editText3'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131689648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifySecretActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the cleanup makes any later unbind call fail at the check above.
    this.target = null;

    target.login = null;
    target.editText1 = null;
    target.editText2 = null;
    target.editText3 = null;
    target.textView = null;

    // The listeners are removed through the stored views because the activity has no field for
    // iv_back, and each anonymous listener captures the activity.
    view2131689867.setOnClickListener(null);
    view2131689867 = null;
    view2131689648.setOnClickListener(null);
    view2131689648 = null;

    super.unbind();
  }
}
