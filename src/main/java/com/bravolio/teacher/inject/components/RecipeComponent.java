/*
 * Dagger component scoped per activity that fills RecipeActivity's injected fields from
 * RecipeModule and the bindings ApplicationComponent exposes.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.PerActivity;
import com.bravolio.teacher.inject.modules.RecipeModule;
import com.bravolio.teacher.module.homefragment.everyRecipe.RecipeActivity;

import dagger.Component;

@PerActivity
@Component(modules = RecipeModule.class,dependencies = ApplicationComponent.class)
public interface RecipeComponent {
   void inject(RecipeActivity activity);
}
