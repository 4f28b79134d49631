/*
 * Dagger factory that returns the BindingIdCardPresenter made by a BindingIdCardModule and calls
 * providePresenter on every get without caching. create and the constructor both just store the
 * module.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.module.homefragment.myattendance.bindcard.BindingIdCardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindingIdCardModule_ProvidePresenterFactory implements Factory<BindingIdCardPresenter> {
  private final BindingIdCardModule module;

  public BindingIdCardModule_ProvidePresenterFactory(BindingIdCardModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BindingIdCardPresenter get() {
    // The module must not return null; if it does, get throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindingIdCardPresenter> create(BindingIdCardModule module) {
    return new BindingIdCardModule_ProvidePresenterFactory(module);
  }
}
