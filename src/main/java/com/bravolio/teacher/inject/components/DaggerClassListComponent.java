/*
 * Implements ClassListComponent. The Builder requires a ClassListModule and an
 * ApplicationComponent, build refuses to proceed until both are set, and the constructor turns the
 * module's presenter and adapter factories into cached providers. inject passes a
 * ClassListActivity to a members injector that reads those providers, so all activities injected
 * by one component share one presenter and one adapter.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.modules.ClassListModule;
import com.bravolio.teacher.inject.modules.ClassListModule_ProvideAdapterFactory;
import com.bravolio.teacher.inject.modules.ClassListModule_ProvidePresenterFactory;
import com.bravolio.teacher.module.ClassListActivity;
import com.bravolio.teacher.module.ClassListActivity_MembersInjector;
import com.bravolio.teacher.module.adapter.ClassListAdapter;
import com.bravolio.teacher.module.base.IBasePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClassListComponent implements ClassListComponent {
  private Provider<IBasePresenter> providePresenterProvider;
  private Provider<ClassListAdapter> provideAdapterProvider;
  private MembersInjector<ClassListActivity> classListActivityMembersInjector;

  private DaggerClassListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.providePresenterProvider =
        DoubleCheck.provider(ClassListModule_ProvidePresenterFactory.create(builder.classListModule));
    this.provideAdapterProvider =
        DoubleCheck.provider(ClassListModule_ProvideAdapterFactory.create(builder.classListModule));
    // Built from the two providers above, so it has to come after them in this method.
    this.classListActivityMembersInjector =
        ClassListActivity_MembersInjector.create(providePresenterProvider, provideAdapterProvider);
  }

  @Override
  public void inject(ClassListActivity loginActivity) {
    // Fills the activity's injected fields; calling it again with the same component gives back
    // the already-made instances.
    classListActivityMembersInjector.injectMembers(loginActivity);
  }

  public static final class Builder {
    private ClassListModule classListModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ClassListComponent build() {
      // Both dependencies are checked here, so an unset one throws IllegalStateException with the
      // class name rather than failing later.
      if (classListModule == null) {
        throw new IllegalStateException(ClassListModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClassListComponent(this);
    }

    public Builder classListModule(ClassListModule classListModule) {
      // Null is rejected at set time by checkNotNull, so only a setter that was never called
      // reaches build's check.
      this.classListModule = Preconditions.checkNotNull(classListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
