/*
 * Binds the monitoring list screen: the ListView with id lv goes into the activity's lv field, and
 * the back icon's debounced clicks go to its onClick. unbind nulls lv, removes the back listener,
 * and fails with IllegalStateException if called again.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class MonitoringListActivity_ViewBinding extends AppActivity_ViewBinding {
  private MonitoringListActivity target;

  private View view_iv_back;

  @UiThread
  public MonitoringListActivity_ViewBinding(MonitoringListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitoringListActivity_ViewBinding(final MonitoringListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // lv is bound before the click handler is attached, so a missing list view aborts the
    // constructor before any listener is set.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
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
    MonitoringListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;

    super.unbind();
  }
}
