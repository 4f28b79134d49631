/*
 * Dagger factory that returns the IAddRecipePresenter a MenuToAddModule provides. It stores the
 * module from create or the constructor and calls it on every get.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.module.homefragment.everyRecipe.IAddRecipePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MenuToAddModule_ProvidePresenterFactory implements Factory<IAddRecipePresenter> {
  private final MenuToAddModule module;

  public MenuToAddModule_ProvidePresenterFactory(MenuToAddModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IAddRecipePresenter get() {
    // A null presenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAddRecipePresenter> create(MenuToAddModule module) {
    return new MenuToAddModule_ProvidePresenterFactory(module);
  }
}
