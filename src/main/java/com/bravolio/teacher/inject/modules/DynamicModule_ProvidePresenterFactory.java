/*
 * Dagger factory that returns the IDynamicPresenter provided by a DynamicModule. It calls the
 * stored module on each get and keeps no result between calls.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.module.homefragment.myattendance.IDynamicPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DynamicModule_ProvidePresenterFactory implements Factory<IDynamicPresenter> {
  private final DynamicModule module;

  public DynamicModule_ProvidePresenterFactory(DynamicModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IDynamicPresenter get() {
    // A null presenter is turned into NullPointerException here.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDynamicPresenter> create(DynamicModule module) {
    return new DynamicModule_ProvidePresenterFactory(module);
  }
}
