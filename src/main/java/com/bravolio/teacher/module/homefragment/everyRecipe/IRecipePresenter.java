/*
 * Presenter contract that loads the recipe list for a given date.
 */
package com.bravolio.teacher.module.homefragment.everyRecipe;

import com.bravolio.teacher.module.base.IBasePresenter;

public interface IRecipePresenter extends IBasePresenter {
    void getRecipeList(String date);
}
