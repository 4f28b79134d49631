/*
 * Butter Knife view binding for ImageListActivity. The constructors look up four required views in
 * a source view and assign them to the activity's fields. unbind clears those fields and then
 * calls the superclass unbind. The one-argument constructor uses the window's decor view as the
 * source.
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

public class ImageListActivity_ViewBinding extends AppActivity_ViewBinding {
  private ImageListActivity target;

  @UiThread
  public ImageListActivity_ViewBinding(ImageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageListActivity_ViewBinding(ImageListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.et_lun = Utils.findRequiredViewAsType(source, R.id.editText_lun, "field 'et_lun'", EditText.class);
    target.btn_lun = Utils.findRequiredViewAsType(source, R.id.button_lun, "field 'btn_lun'", Button.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ImageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call fails the check above instead of running
    // twice.
    this.target = null;

    target.et_lun = null;
    target.btn_lun = null;
    target.recycler_view = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
