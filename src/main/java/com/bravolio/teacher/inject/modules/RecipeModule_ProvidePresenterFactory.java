/*
 * Dagger factory that returns the IRecipePresenter a RecipeModule provides. The stored module is
 * asked again on every get.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.module.homefragment.everyRecipe.IRecipePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecipeModule_ProvidePresenterFactory implements Factory<IRecipePresenter> {
  private final RecipeModule module;

  public RecipeModule_ProvidePresenterFactory(RecipeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IRecipePresenter get() {
    // A null presenter is turned into NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRecipePresenter> create(RecipeModule module) {
    return new RecipeModule_ProvidePresenterFactory(module);
  }
}
