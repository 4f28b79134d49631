/*
 * Provides RecipeFragment's presenter and adapter, each given only the fragment. Both are
 * fragment-scoped, so one of each exists per component instance.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.inject.PerFragment;
import com.bravolio.teacher.module.adapter.RecipeFragmentAdapter;
import com.bravolio.teacher.module.homefragment.everyRecipe.IRecipeFragmentPresenter;
import com.bravolio.teacher.module.homefragment.everyRecipe.RecipeFragment;
import com.bravolio.teacher.module.homefragment.everyRecipe.RecipeFragmentPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class RecipeFragmentModule {

    private final RecipeFragment fragment;

    public RecipeFragmentModule(RecipeFragment fragment) {
        this.fragment = fragment;
    }

    @PerFragment
    @Provides
    public IRecipeFragmentPresenter providePresenter() {
        return new RecipeFragmentPresenter(fragment);
    }

    @PerFragment
    @Provides
    public RecipeFragmentAdapter provideAdapter() {
        return new RecipeFragmentAdapter(fragment);
    }
}
