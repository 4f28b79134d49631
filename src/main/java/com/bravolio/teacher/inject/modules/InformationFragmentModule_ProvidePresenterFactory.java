/*
 * Dagger factory that supplies an InformationFragmentModule's presenter as IBasePresenter. It
 * calls providePresenter on each get and caches nothing.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.module.base.IBasePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InformationFragmentModule_ProvidePresenterFactory implements Factory<IBasePresenter> {
  private final InformationFragmentModule module;

  public InformationFragmentModule_ProvidePresenterFactory(InformationFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IBasePresenter get() {
    // get never returns null, because a null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBasePresenter> create(InformationFragmentModule module) {
    return new InformationFragmentModule_ProvidePresenterFactory(module);
  }
}
