/*
 * View contract that receives one recipe list response for display.
 */
package com.bravolio.teacher.module.homefragment.everyRecipe;

import com.bravolio.teacher.module.base.IBaseView;
import com.bravolio.teacher.retrofit.bean.ProRecipesListInfo;

public interface IRecipeView extends IBaseView {
    void loadData(ProRecipesListInfo info);
}
