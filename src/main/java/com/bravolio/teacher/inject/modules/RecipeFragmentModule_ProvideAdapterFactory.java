/*
 * Dagger factory that returns the RecipeFragmentAdapter a RecipeFragmentModule provides. It asks
 * the stored module again on every get and caches nothing here.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.module.adapter.RecipeFragmentAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecipeFragmentModule_ProvideAdapterFactory implements Factory<RecipeFragmentAdapter> {
  private final RecipeFragmentModule module;

  public RecipeFragmentModule_ProvideAdapterFactory(RecipeFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RecipeFragmentAdapter get() {
    // A null adapter from the module fails with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecipeFragmentAdapter> create(RecipeFragmentModule module) {
    return new RecipeFragmentModule_ProvideAdapterFactory(module);
  }
}
