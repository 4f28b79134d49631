/*
 * Binds the menu-item editing screen. An image that is both a field and a click target, a content
 * TextView, a content EditText and a title TextView are stored on the activity. Clicks on the
 * image, iv_back and iv_sure go through debounced listeners to its onClick. unbind clears the four
 * activity fields and then the three listeners, and throws if called twice.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class ModifyTheMenuActivity_ViewBinding extends AppActivity_ViewBinding {
  private ModifyTheMenuActivity target;

  private View view2131689901;

  private View view2131690565;

  private View view2131690567;

  @UiThread
  public ModifyTheMenuActivity_ViewBinding(ModifyTheMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyTheMenuActivity_ViewBinding(final ModifyTheMenuActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The layout id is imageView_listitem but the activity field is imageView. castView throws
    // IllegalStateException if the found view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.imageView_listitem, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.imageView_listitem, "field 'imageView'", ImageView.class);
    view2131689901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three are display and input views only. The ids textView_grid_item, editText1 and
    // textView_grid_item00 must exist in the layout, or the constructor throws.
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.textView_grid_item, "field 'contentTextView'", TextView.class);
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'contentEditText'", EditText.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textView_grid_item00, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131690565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sure, "method 'onClick'");
    view2131690567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyTheMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.contentTextView = null;
    target.contentEditText = null;
    target.titleTextView = null;

    // The stored views are released after the activity's fields so that the anonymous listeners,
    // which capture the activity, no longer link it to the view tree.
    view2131689901.setOnClickListener(null);
    view2131689901 = null;
    view2131690565.setOnClickListener(null);
    view2131690565 = null;
    view2131690567.setOnClickListener(null);
    view2131690567 = null;

    super.unbind();
  }
}
