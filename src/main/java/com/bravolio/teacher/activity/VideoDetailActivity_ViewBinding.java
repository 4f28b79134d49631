/*
 * Fills four fields of VideoDetailActivity from the given root: the issue button, the issue text
 * box, the list and its swipe-refresh container. unbind sets them back to null. No click listeners
 * are attached here, so any handling of these views is left to the activity.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class VideoDetailActivity_ViewBinding extends AppActivity_ViewBinding {
  private VideoDetailActivity target;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.button_issue = Utils.findRequiredViewAsType(source, R.id.button_issue, "field 'button_issue'", Button.class);
    // The field editText_lun is filled from the editText_issue id; the quoted string only names
    // the field in the error message.
    target.editText_lun = Utils.findRequiredViewAsType(source, R.id.editText_issue, "field 'editText_lun'", EditText.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeat call throws here, so the field resets below run only once.
    this.target = null;

    target.button_issue = null;
    target.editText_lun = null;
    target.mRecyclerview = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
