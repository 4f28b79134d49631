/*
 * Dagger factory that returns the IdCardListAdapter made by a BindingIdCardModule. It keeps the
 * module given to the constructor or to create, calls provideAdapter on every get and caches
 * nothing itself.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.module.adapter.IdCardListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindingIdCardModule_ProvideAdapterFactory implements Factory<IdCardListAdapter> {
  private final BindingIdCardModule module;

  public BindingIdCardModule_ProvideAdapterFactory(BindingIdCardModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IdCardListAdapter get() {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IdCardListAdapter> create(BindingIdCardModule module) {
    return new BindingIdCardModule_ProvideAdapterFactory(module);
  }
}
