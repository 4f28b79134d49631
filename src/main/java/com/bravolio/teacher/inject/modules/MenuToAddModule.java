/*
 * Provides the presenter for the add-menu screen, passing the activity and the school id that the
 * module holds.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.inject.PerActivity;
import com.bravolio.teacher.module.homefragment.everyRecipe.IAddRecipePresenter;
import com.bravolio.teacher.module.homefragment.everyRecipe.MenuToAddActivity;
import com.bravolio.teacher.module.homefragment.everyRecipe.MenuToAddPersenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MenuToAddModule {

    private final MenuToAddActivity addActivity;
    private final String schoolId;

    public MenuToAddModule(MenuToAddActivity addActivity, String schoolId) {

        this.addActivity = addActivity;
        this.schoolId = schoolId;
    }

    @PerActivity
    @Provides
    public IAddRecipePresenter providePresenter(){
        return new MenuToAddPersenter(addActivity,schoolId);
    }

}
