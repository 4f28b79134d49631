/*
 * Provides a MenuToAddActivity with its presenter. Callers obtain a Builder, supply a
 * MenuToAddModule and an ApplicationComponent, and call build, which throws if either is missing.
 * The constructor turns the module's presenter factory into a cached provider and feeds it to the
 * activity's members injector, which inject uses for each activity.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.modules.MenuToAddModule;
import com.bravolio.teacher.inject.modules.MenuToAddModule_ProvidePresenterFactory;
import com.bravolio.teacher.module.homefragment.everyRecipe.IAddRecipePresenter;
import com.bravolio.teacher.module.homefragment.everyRecipe.MenuToAddActivity;
import com.bravolio.teacher.module.homefragment.everyRecipe.MenuToAddActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMenuToAddComponent implements MenuToAddComponent {
  /**
   * DoubleCheck ensures the module's presenter factory is invoked at most once, then returns that
   * same instance on every request to this component.
   */
  private Provider<IAddRecipePresenter> providePresenterProvider;

  private MembersInjector<MenuToAddActivity> menuToAddActivityMembersInjector;

  private DaggerMenuToAddComponent(Builder builder) {
    assert builder != null;
    // The assert is checked only with assertions enabled; build is the sole caller and always
    // passes its own builder.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providePresenterProvider =
        DoubleCheck.provider(MenuToAddModule_ProvidePresenterFactory.create(builder.menuToAddModule));

    // The provider must already be assigned because the injector stores the reference it receives;
    // reversing the order would inject from null.
    this.menuToAddActivityMembersInjector =
        MenuToAddActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(MenuToAddActivity menuToAddActivity) {
    menuToAddActivityMembersInjector.injectMembers(menuToAddActivity);
  }

  public static final class Builder {
    private MenuToAddModule menuToAddModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public MenuToAddComponent build() {
      // Because the module is tested first, a builder missing both values reports MenuToAddModule
      // in the message.
      if (menuToAddModule == null) {
        throw new IllegalStateException(MenuToAddModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMenuToAddComponent(this);
    }

    public Builder menuToAddModule(MenuToAddModule menuToAddModule) {
      // Throws NullPointerException on a null module at call time instead of deferring the failure
      // to build.
      this.menuToAddModule = Preconditions.checkNotNull(menuToAddModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
