/*
 * Dagger factory for the IEditIdCardPresenter from an EditIdCardModule. It holds the module given
 * to create or the constructor and calls providePresenter each time get runs.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.module.homefragment.myattendance.bindcard.IEditIdCardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditIdCardModule_ProvidePresenterFactory implements Factory<IEditIdCardPresenter> {
  private final EditIdCardModule module;

  public EditIdCardModule_ProvidePresenterFactory(EditIdCardModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IEditIdCardPresenter get() {
    // The module's result must be non-null, or NullPointerException is thrown.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IEditIdCardPresenter> create(EditIdCardModule module) {
    return new EditIdCardModule_ProvidePresenterFactory(module);
  }
}
