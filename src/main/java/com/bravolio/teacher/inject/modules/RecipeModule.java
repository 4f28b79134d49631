/*
 * Supplies RecipeActivity's presenter, built with the school id, and its day adapter, built on the
 * activity's support FragmentManager. Both are activity-scoped.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.inject.PerActivity;
import com.bravolio.teacher.module.adapter.RecipeDayAdapter;
import com.bravolio.teacher.module.homefragment.everyRecipe.IRecipePresenter;
import com.bravolio.teacher.module.homefragment.everyRecipe.RecipeActivity;
import com.bravolio.teacher.module.homefragment.everyRecipe.RecipePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class RecipeModule {

    private final RecipeActivity mActivity;

    private final String mSchoolid;

    public RecipeModule(RecipeActivity mActivity, String schoolId) {

        this.mActivity = mActivity;
        mSchoolid = schoolId;
    }

    @PerActivity
    @Provides
    public IRecipePresenter providePresenter(){

        return  new RecipePresenter(mActivity,mSchoolid);
    }

    @PerActivity
    @Provides
    public RecipeDayAdapter provideAdapter(){

        return  new RecipeDayAdapter(mActivity.getSupportFragmentManager(),mActivity );
    }
}
