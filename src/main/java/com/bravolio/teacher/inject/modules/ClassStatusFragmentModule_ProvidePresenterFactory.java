/*
 * Dagger factory that hands out the IClassStatusPresenter a ClassStatusFragmentModule provides.
 * create wraps the module, and each get calls providePresenter afresh with no caching in this
 * class.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.module.fragment.IClassStatusPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassStatusFragmentModule_ProvidePresenterFactory implements Factory<IClassStatusPresenter> {
  private final ClassStatusFragmentModule module;

  public ClassStatusFragmentModule_ProvidePresenterFactory(ClassStatusFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IClassStatusPresenter get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IClassStatusPresenter> create(ClassStatusFragmentModule module) {
    return new ClassStatusFragmentModule_ProvidePresenterFactory(module);
  }
}
