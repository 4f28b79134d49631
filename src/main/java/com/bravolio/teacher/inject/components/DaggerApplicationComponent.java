/*
 * Dagger component that exposes the application Context from an ApplicationModule. Callers set the
 * module on the Builder and then call build. initialize wraps the module's factory in DoubleCheck,
 * so the first getContext call asks the module and every later call returns that same cached
 * Context.
 */
package com.bravolio.teacher.inject.components;

import android.content.Context;

import com.bravolio.teacher.inject.modules.ApplicationModule;
import com.bravolio.teacher.inject.modules.ApplicationModule_ProvideApplicationContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideApplicationContextProvider;

  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
  }

  @Override
  public Context getContext() {
    return provideApplicationContextProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // build refuses to run without a module and throws IllegalStateException naming the missing
      // class.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module is rejected here with NullPointerException, before build runs.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
