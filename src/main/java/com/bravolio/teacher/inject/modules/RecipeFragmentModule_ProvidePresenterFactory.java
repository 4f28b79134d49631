/*
 * Dagger factory for the IRecipeFragmentPresenter from a RecipeFragmentModule. create and the
 * constructor only store the module, and each get calls providePresenter anew.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.module.homefragment.everyRecipe.IRecipeFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecipeFragmentModule_ProvidePresenterFactory implements Factory<IRecipeFragmentPresenter> {
  private final RecipeFragmentModule module;

  public RecipeFragmentModule_ProvidePresenterFactory(RecipeFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IRecipeFragmentPresenter get() {
    // The module must return a presenter; null is turned into NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRecipeFragmentPresenter> create(RecipeFragmentModule module) {
    return new RecipeFragmentModule_ProvidePresenterFactory(module);
  }
}
