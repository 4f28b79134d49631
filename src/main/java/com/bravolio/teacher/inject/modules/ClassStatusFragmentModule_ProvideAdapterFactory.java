/*
 * Dagger factory that returns the ClassStatusAdapter from a ClassStatusFragmentModule. The module
 * is stored once and asked again on every get, so this class never reuses an adapter itself.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.module.adapter.ClassStatusAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassStatusFragmentModule_ProvideAdapterFactory implements Factory<ClassStatusAdapter> {
  private final ClassStatusFragmentModule module;

  public ClassStatusFragmentModule_ProvideAdapterFactory(ClassStatusFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ClassStatusAdapter get() {
    // A null adapter from the module stops here with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClassStatusAdapter> create(ClassStatusFragmentModule module) {
    return new ClassStatusFragmentModule_ProvideAdapterFactory(module);
  }
}
