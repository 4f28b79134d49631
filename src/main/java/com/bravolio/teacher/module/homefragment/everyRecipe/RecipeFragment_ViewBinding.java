/*
 * Binds RecipeFragment's recipe list view from the inflated layout after the base fragment's
 * bindings, and clears it again on unbind.
 */
package com.bravolio.teacher.module.homefragment.everyRecipe;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.module.base.BaseFragment_ViewBinding;

public class RecipeFragment_ViewBinding extends BaseFragment_ViewBinding {

  private RecipeFragment target;

  @UiThread
  public RecipeFragment_ViewBinding(RecipeFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if rv_news_list is missing or is not a RecyclerView.
    target.mRvRecipeList = Utils.findRequiredViewAsType(source, R.id.rv_news_list, "field 'mRvRecipeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecipeFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRecipeList = null;

    super.unbind();
  }
}
