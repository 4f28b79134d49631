/*
 * Wires a presenter into a MyFragment. A Builder gathers a MyFragmentModule and an
 * ApplicationComponent, and build throws unless both are present. The constructor wraps the
 * module's presenter factory in a caching provider and passes it to the fragment's members
 * injector; inject then delegates each fragment to that injector.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.modules.MyFragmentModule;
import com.bravolio.teacher.inject.modules.MyFragmentModule_ProvidePresenterFactory;
import com.bravolio.teacher.module.base.IBasePresenter;
import com.bravolio.teacher.module.fragment.MyFragment;
import com.bravolio.teacher.module.fragment.MyFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyFragmentComponent implements MyFragmentComponent {
  /**
   * Held behind DoubleCheck, so each component instance creates one presenter and reuses it for
   * every injection.
   */
  private Provider<IBasePresenter> providePresenterProvider;

  private MembersInjector<MyFragment> myFragmentMembersInjector;

  private DaggerMyFragmentComponent(Builder builder) {
    // Evaluated only under enabled assertions; the constructor is private and called only from
    // build with a non-null builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providePresenterProvider =
        DoubleCheck.provider(
            MyFragmentModule_ProvidePresenterFactory.create(builder.myFragmentModule));

    // Relies on the provider above already being assigned, since the injector retains the
    // reference handed to it.
    this.myFragmentMembersInjector =
        MyFragment_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(MyFragment myFragment) {
    myFragmentMembersInjector.injectMembers(myFragment);
  }

  public static final class Builder {
    private MyFragmentModule myFragmentModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public MyFragmentComponent build() {
      // The module is validated before the application component, so a builder with both unset
      // names MyFragmentModule.
      if (myFragmentModule == null) {
        throw new IllegalStateException(
            MyFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyFragmentComponent(this);
    }

    public Builder myFragmentModule(MyFragmentModule myFragmentModule) {
      // Null is rejected here with NullPointerException, leaving build to catch only a setter that
      // was never called.
      this.myFragmentModule = Preconditions.checkNotNull(myFragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
