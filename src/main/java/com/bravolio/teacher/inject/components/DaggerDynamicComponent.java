/*
 * Builds the object graph that fills a DynamicActivity's injected members. A caller gets a Builder
 * from builder(), sets both a DynamicModule and an ApplicationComponent, and calls build. The
 * constructor then wires the module's presenter factory into a members injector, and inject hands
 * each activity to that injector.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.modules.DynamicModule;
import com.bravolio.teacher.inject.modules.DynamicModule_ProvidePresenterFactory;
import com.bravolio.teacher.module.homefragment.myattendance.DynamicActivity;
import com.bravolio.teacher.module.homefragment.myattendance.DynamicActivity_MembersInjector;
import com.bravolio.teacher.module.homefragment.myattendance.IDynamicPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDynamicComponent implements DynamicComponent {
  /**
   * Wrapped in DoubleCheck, so the module's presenter factory runs at most once per component and
   * every later request returns that cached instance.
   */
  private Provider<IDynamicPresenter> providePresenterProvider;

  private MembersInjector<DynamicActivity> dynamicActivityMembersInjector;

  private DaggerDynamicComponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled; the private constructor is reached
    // only from build, which passes its own builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providePresenterProvider =
        DoubleCheck.provider(DynamicModule_ProvidePresenterFactory.create(builder.dynamicModule));

    // Must run after the provider assignment above, because the injector captures the provider
    // reference when created; swapping the two would hand it null.
    this.dynamicActivityMembersInjector =
        DynamicActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(DynamicActivity dynamicActivity) {
    dynamicActivityMembersInjector.injectMembers(dynamicActivity);
  }

  public static final class Builder {
    private DynamicModule dynamicModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public DynamicComponent build() {
      // The module is checked before the application component, so a builder with neither set
      // reports the module's canonical name in the exception.
      if (dynamicModule == null) {
        throw new IllegalStateException(DynamicModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDynamicComponent(this);
    }

    public Builder dynamicModule(DynamicModule dynamicModule) {
      // checkNotNull throws NullPointerException at once for a null argument, so a null module is
      // rejected here rather than in build.
      this.dynamicModule = Preconditions.checkNotNull(dynamicModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
