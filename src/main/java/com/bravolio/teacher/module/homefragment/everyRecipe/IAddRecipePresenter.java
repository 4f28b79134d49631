/*
 * Presenter contract for the add-recipe screen: publish one recipe entry and upload one picture
 * file.
 */
package com.bravolio.teacher.module.homefragment.everyRecipe;

import com.bravolio.teacher.module.base.IBasePresenter;

import java.io.File;

public interface IAddRecipePresenter extends IBasePresenter {
    void addRecipe(String schoolid, String title, String content, String date, String img);

    void postUploadPic(File file);
}
