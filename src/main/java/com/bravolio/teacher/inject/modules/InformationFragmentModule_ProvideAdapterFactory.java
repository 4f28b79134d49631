/*
 * Dagger factory that supplies the raw-typed BaseQuickAdapter an InformationFragmentModule
 * provides. It asks the stored module on every get without caching.
 */
package com.bravolio.teacher.inject.modules;

import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InformationFragmentModule_ProvideAdapterFactory implements Factory<BaseQuickAdapter> {
  private final InformationFragmentModule module;

  public InformationFragmentModule_ProvideAdapterFactory(InformationFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseQuickAdapter get() {
    // A null adapter is rejected here with NullPointerException, so callers of get never see null.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseQuickAdapter> create(InformationFragmentModule module) {
    return new InformationFragmentModule_ProvideAdapterFactory(module);
  }
}
