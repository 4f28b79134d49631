/*
 * Binds MenuToAddActivity's three views by id from a source view, which defaults to the window's
 * decor view, and clears them on unbind. The base class binds first and is released last.
 */
package com.bravolio.teacher.module.homefragment.everyRecipe;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.module.base.BaseActivity_ViewBinding;

public class MenuToAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MenuToAddActivity target;

  @UiThread
  public MenuToAddActivity_ViewBinding(MenuToAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuToAddActivity_ViewBinding(MenuToAddActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has
    // another type.
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mIvFoodPic = Utils.findRequiredViewAsType(source, R.id.iv_food_pic, "field 'mIvFoodPic'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MenuToAddActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtContent = null;
    target.mIvFoodPic = null;
    target.mTabLayout = null;

    super.unbind();
  }
}
