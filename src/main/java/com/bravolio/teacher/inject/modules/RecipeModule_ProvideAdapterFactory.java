/*
 * Dagger factory that returns the RecipeDayAdapter a RecipeModule provides, calling provideAdapter
 * on each get without caching.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.module.adapter.RecipeDayAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecipeModule_ProvideAdapterFactory implements Factory<RecipeDayAdapter> {
  private final RecipeModule module;

  public RecipeModule_ProvideAdapterFactory(RecipeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RecipeDayAdapter get() {
    // Null from the module throws NullPointerException, so get never yields null.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecipeDayAdapter> create(RecipeModule module) {
    return new RecipeModule_ProvideAdapterFactory(module);
  }
}
