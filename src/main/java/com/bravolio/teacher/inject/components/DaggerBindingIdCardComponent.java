/*
 * Implements BindingIdCardComponent. The Builder collects the module and the parent
 * ApplicationComponent, build checks that both were set, and the constructor wires the module's
 * presenter and adapter factories into cached providers. The members injector then copies those
 * providers' values into a BindingIdCardActivity. Each component instance therefore keeps its own
 * single presenter and adapter.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.modules.BindingIdCardModule;
import com.bravolio.teacher.inject.modules.BindingIdCardModule_ProvideAdapterFactory;
import com.bravolio.teacher.inject.modules.BindingIdCardModule_ProvidePresenterFactory;
import com.bravolio.teacher.module.adapter.IdCardListAdapter;
import com.bravolio.teacher.module.homefragment.myattendance.bindcard.BindingIdCardActivity;
import com.bravolio.teacher.module.homefragment.myattendance.bindcard.BindingIdCardActivity_MembersInjector;
import com.bravolio.teacher.module.homefragment.myattendance.bindcard.BindingIdCardPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBindingIdCardComponent implements BindingIdCardComponent {
  private Provider<BindingIdCardPresenter> providePresenterProvider;
  private Provider<IdCardListAdapter> provideAdapterProvider;
  private MembersInjector<BindingIdCardActivity> bindingIdCardActivityMembersInjector;

  private DaggerBindingIdCardComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck keeps the factory's first result with thread-safe lazy initialization, so the
    // presenter is created on first use and then reused by this component.
    this.providePresenterProvider =
        DoubleCheck.provider(
            BindingIdCardModule_ProvidePresenterFactory.create(builder.bindingIdCardModule));
    this.provideAdapterProvider =
        DoubleCheck.provider(
            BindingIdCardModule_ProvideAdapterFactory.create(builder.bindingIdCardModule));
    // Must run after both providers are assigned, since the injector is created from them and
    // would otherwise receive nulls.
    this.bindingIdCardActivityMembersInjector =
        BindingIdCardActivity_MembersInjector.create(
            providePresenterProvider, provideAdapterProvider);
  }

  @Override
  public void inject(BindingIdCardActivity addClass) {
    // Sets the activity's fields from the cached providers; injecting a second activity with the
    // same component hands it the same presenter and adapter.
    bindingIdCardActivityMembersInjector.injectMembers(addClass);
  }

  public static final class Builder {
    private BindingIdCardModule bindingIdCardModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public BindingIdCardComponent build() {
      // A missing dependency fails here with IllegalStateException naming its class, before any
      // provider is built.
      if (bindingIdCardModule == null) {
        throw new IllegalStateException(BindingIdCardModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBindingIdCardComponent(this);
    }

    public Builder bindingIdCardModule(BindingIdCardModule bindingIdCardModule) {
      // checkNotNull rejects null as soon as it is passed, so build's null checks only catch a
      // setter that was never called.
      this.bindingIdCardModule = Preconditions.checkNotNull(bindingIdCardModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
