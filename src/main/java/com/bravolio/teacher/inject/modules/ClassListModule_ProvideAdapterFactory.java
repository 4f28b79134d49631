/*
 * Dagger factory for the ClassListAdapter that a ClassListModule provides. Each get calls the
 * stored module again, so reuse of one adapter depends on the module or a wrapping provider.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.module.adapter.ClassListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassListModule_ProvideAdapterFactory implements Factory<ClassListAdapter> {
  private final ClassListModule module;

  public ClassListModule_ProvideAdapterFactory(ClassListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ClassListAdapter get() {
    // Null results are rejected with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClassListAdapter> create(ClassListModule module) {
    return new ClassListModule_ProvideAdapterFactory(module);
  }
}
