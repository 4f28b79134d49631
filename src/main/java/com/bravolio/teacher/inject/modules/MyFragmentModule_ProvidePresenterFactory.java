/*
 * Dagger factory that supplies a MyFragmentModule's presenter as IBasePresenter, calling
 * providePresenter afresh on every get.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.module.base.IBasePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyFragmentModule_ProvidePresenterFactory implements Factory<IBasePresenter> {
  private final MyFragmentModule module;

  public MyFragmentModule_ProvidePresenterFactory(MyFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IBasePresenter get() {
    // Throws NullPointerException if the module returns null, so get never returns null.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBasePresenter> create(MyFragmentModule module) {
    return new MyFragmentModule_ProvidePresenterFactory(module);
  }
}
