/*
 * Dagger factory that supplies the ClassListModule's presenter, typed only as IBasePresenter, by
 * calling providePresenter on each get. It stores the module and caches nothing.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.module.base.IBasePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassListModule_ProvidePresenterFactory implements Factory<IBasePresenter> {
  private final ClassListModule module;

  public ClassListModule_ProvidePresenterFactory(ClassListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IBasePresenter get() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBasePresenter> create(ClassListModule module) {
    return new ClassListModule_ProvidePresenterFactory(module);
  }
}
