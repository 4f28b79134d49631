/*
 * Implements ClassStatusFragmentComponent. Its Builder needs a ClassStatusFragmentModule and the
 * parent ApplicationComponent, and build throws if either was never supplied. The constructor
 * wraps the module's presenter and adapter factories in caching providers, then creates the
 * members injector from them. inject hands a ClassStatusFragment to that injector, which assigns
 * the cached IClassStatusPresenter and ClassStatusAdapter, so every fragment injected by one
 * component instance receives the same pair.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.modules.ClassStatusFragmentModule;
import com.bravolio.teacher.inject.modules.ClassStatusFragmentModule_ProvideAdapterFactory;
import com.bravolio.teacher.inject.modules.ClassStatusFragmentModule_ProvidePresenterFactory;
import com.bravolio.teacher.module.adapter.ClassStatusAdapter;
import com.bravolio.teacher.module.fragment.ClassStatusFragment;
import com.bravolio.teacher.module.fragment.ClassStatusFragment_MembersInjector;
import com.bravolio.teacher.module.fragment.IClassStatusPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClassStatusFragmentComponent implements ClassStatusFragmentComponent {
  private Provider<IClassStatusPresenter> providePresenterProvider;
  private Provider<ClassStatusAdapter> provideAdapterProvider;
  private MembersInjector<ClassStatusFragment> classStatusFragmentMembersInjector;

  private DaggerClassStatusFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck makes the presenter lazy and unique within this component, created by the
    // module's factory on first request.
    this.providePresenterProvider =
        DoubleCheck.provider(
            ClassStatusFragmentModule_ProvidePresenterFactory.create(
                builder.classStatusFragmentModule));
    this.provideAdapterProvider =
        DoubleCheck.provider(
            ClassStatusFragmentModule_ProvideAdapterFactory.create(
                builder.classStatusFragmentModule));
    // Depends on both providers existing, so it is assigned last in this method.
    this.classStatusFragmentMembersInjector =
        ClassStatusFragment_MembersInjector.create(providePresenterProvider, provideAdapterProvider);
  }

  @Override
  public void inject(ClassStatusFragment classStatusFragment) {
    // Assigns the fragment's injected fields; a new component instance is needed to get a fresh
    // presenter and adapter.
    classStatusFragmentMembersInjector.injectMembers(classStatusFragment);
  }

  public static final class Builder {
    private ClassStatusFragmentModule classStatusFragmentModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ClassStatusFragmentComponent build() {
      // An unset module throws IllegalStateException naming ClassStatusFragmentModule, before the
      // component is constructed.
      if (classStatusFragmentModule == null) {
        throw new IllegalStateException(
            ClassStatusFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClassStatusFragmentComponent(this);
    }

    public Builder classStatusFragmentModule(ClassStatusFragmentModule classStatusFragmentModule) {
      // checkNotNull throws on a null argument immediately, keeping null out of the builder's
      // fields.
      this.classStatusFragmentModule = Preconditions.checkNotNull(classStatusFragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
