/*
 * Assembles the dependencies for an EditIdCardActivity. The Builder collects an EditIdCardModule
 * and an ApplicationComponent, and build refuses to proceed unless both are present. The
 * constructor derives one cached presenter provider from the module, passes it to the activity's
 * members injector, and inject delegates each activity to that injector.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.modules.EditIdCardModule;
import com.bravolio.teacher.inject.modules.EditIdCardModule_ProvidePresenterFactory;
import com.bravolio.teacher.module.homefragment.myattendance.bindcard.EditIdCardActivity;
import com.bravolio.teacher.module.homefragment.myattendance.bindcard.EditIdCardActivity_MembersInjector;
import com.bravolio.teacher.module.homefragment.myattendance.bindcard.IEditIdCardPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEditIdCardComponent implements EditIdCardComponent {
  /**
   * DoubleCheck memoizes the first presenter the module factory yields, so one component instance
   * hands out a single presenter however often it is asked.
   */
  private Provider<IEditIdCardPresenter> providePresenterProvider;

  private MembersInjector<EditIdCardActivity> editIdCardActivityMembersInjector;

  private DaggerEditIdCardComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providePresenterProvider =
        DoubleCheck.provider(
            EditIdCardModule_ProvidePresenterFactory.create(builder.editIdCardModule));

    // Depends on the provider field already being set; the injector keeps the reference it is
    // given, so reordering would leave it holding null.
    this.editIdCardActivityMembersInjector =
        EditIdCardActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(EditIdCardActivity editBabyNameActivity) {
    // The injector draws from the cached provider, so activities injected through the same
    // component instance receive the same presenter.
    editIdCardActivityMembersInjector.injectMembers(editBabyNameActivity);
  }

  public static final class Builder {
    private EditIdCardModule editIdCardModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public EditIdCardComponent build() {
      // The module check comes first: with both fields unset, the message names EditIdCardModule,
      // and only after it is set does the ApplicationComponent check fire.
      if (editIdCardModule == null) {
        throw new IllegalStateException(
            EditIdCardModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditIdCardComponent(this);
    }

    public Builder editIdCardModule(EditIdCardModule editIdCardModule) {
      // Rejects null immediately with NullPointerException, so the later null check in build only
      // catches a setter that was never called.
      this.editIdCardModule = Preconditions.checkNotNull(editIdCardModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
