/*
 * Dagger factory that returns the SelectIItemsAdapter from a HomeFragmentModule.
 * DaggerHomeFragmentComponent wraps it in DoubleCheck, and that wrapper is what keeps one adapter
 * per component.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.module.adapter.SelectIItemsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeFragmentModule_ProvideAdapterFactory implements Factory<SelectIItemsAdapter> {
  private final HomeFragmentModule module;

  public HomeFragmentModule_ProvideAdapterFactory(HomeFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SelectIItemsAdapter get() {
    // Each get calls the module again; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectIItemsAdapter> create(HomeFragmentModule module) {
    return new HomeFragmentModule_ProvideAdapterFactory(module);
  }
}
