/*
 * Dagger factory that returns the IMainFragmentPresenter from a HomeFragmentModule. On its own it
 * calls providePresenter on every get; DaggerHomeFragmentComponent caches the first result through
 * DoubleCheck.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.module.fragment.IMainFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeFragmentModule_ProvidePresenterFactory implements Factory<IMainFragmentPresenter> {
  private final HomeFragmentModule module;

  public HomeFragmentModule_ProvidePresenterFactory(HomeFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IMainFragmentPresenter get() {
    // Null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMainFragmentPresenter> create(HomeFragmentModule module) {
    return new HomeFragmentModule_ProvidePresenterFactory(module);
  }
}
