/*
 * View callbacks for the add-recipe screen: the food type list, the uploaded picture's URL, and a
 * success signal after publishing.
 */
package com.bravolio.teacher.module.homefragment.everyRecipe;

import com.bravolio.teacher.module.base.IBaseView;
import com.bravolio.teacher.retrofit.bean.FoodTypeInfo;

import java.util.List;

public interface IAddRecipeView extends IBaseView {
    void loadData(List<FoodTypeInfo.TypeEntity> type);

    void picUploadSuccess(String mUrl);

    void addRecipeSuccess();
}
