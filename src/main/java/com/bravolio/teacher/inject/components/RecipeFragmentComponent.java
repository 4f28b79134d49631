/*
 * Fragment-scoped Dagger component: one built from an ApplicationComponent and a
 * RecipeFragmentModule fills RecipeFragment's injected fields when inject is called on it.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.PerFragment;
import com.bravolio.teacher.inject.modules.RecipeFragmentModule;
import com.bravolio.teacher.module.homefragment.everyRecipe.RecipeFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = RecipeFragmentModule.class)
public interface RecipeFragmentComponent {
    void inject(RecipeFragment fragment);
}
