/*
 * Presenter contract that asks for one recipe to be deleted by its id.
 */
package com.bravolio.teacher.module.homefragment.everyRecipe;

import com.bravolio.teacher.module.base.IBasePresenter;

public interface IRecipeFragmentPresenter extends IBasePresenter {
    void getRecipesDeleteRequest(String recipeId);
}
