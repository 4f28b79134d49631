/*
 * Attaches ChgStuClaActivity's list view field and sends back and confirm taps to its onClick.
 * Each tap goes through a listener that drops a repeat tap arriving before the first has been
 * handled. Unbind reverses this once: it nulls the list field, detaches both listeners and then
 * calls the parent unbind.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class ChgStuClaActivity_ViewBinding extends AppActivity_ViewBinding {
  private ChgStuClaActivity target;

  private View view2131690565;

  private View view2131690566;

  @UiThread
  public ChgStuClaActivity_ViewBinding(ChgStuClaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChgStuClaActivity_ViewBinding(final ChgStuClaActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted string names the field in the exception thrown when the lookup fails.
    target.lv_changestu = Utils.findRequiredViewAsType(source, R.id.lv_changestu, "field 'lv_changestu'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131690565 = view;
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
    ChgStuClaActivity target = this.target;
    // A second call fails here, before it can touch the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_changestu = null;

    view2131690565.setOnClickListener(null);
    view2131690565 = null;
    view2131690566.setOnClickListener(null);
    view2131690566 = null;

    super.unbind();
  }
}
