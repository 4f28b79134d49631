/*
 * Dagger component that fills a HomeFragment's presenter and adapter fields. The Builder must be
 * given both a HomeFragmentModule and an ApplicationComponent before build. initialize then wraps
 * the module's two factories in DoubleCheck and hands them to the fragment's members injector. The
 * providers are cached per component, so every HomeFragment injected through one component
 * receives the same presenter and adapter objects. A new component asks the module again.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.modules.HomeFragmentModule;
import com.bravolio.teacher.inject.modules.HomeFragmentModule_ProvideAdapterFactory;
import com.bravolio.teacher.inject.modules.HomeFragmentModule_ProvidePresenterFactory;
import com.bravolio.teacher.module.adapter.SelectIItemsAdapter;
import com.bravolio.teacher.module.fragment.HomeFragment;
import com.bravolio.teacher.module.fragment.HomeFragment_MembersInjector;
import com.bravolio.teacher.module.fragment.IMainFragmentPresenter;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerHomeFragmentComponent implements HomeFragmentComponent {
  private Provider<IMainFragmentPresenter> providePresenterProvider;

  private Provider<SelectIItemsAdapter> provideAdapterProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private DaggerHomeFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The two providers must exist before the members injector is created, because it takes them as
   * arguments.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.providePresenterProvider =
        DoubleCheck.provider(
            HomeFragmentModule_ProvidePresenterFactory.create(builder.homeFragmentModule));

    this.provideAdapterProvider =
        DoubleCheck.provider(
            HomeFragmentModule_ProvideAdapterFactory.create(builder.homeFragmentModule));

    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(providePresenterProvider, provideAdapterProvider);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  public static final class Builder {
    private HomeFragmentModule homeFragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both setters must have been called; a missing one throws IllegalStateException with that
     * type's name.
     */
    public HomeFragmentComponent build() {
      if (homeFragmentModule == null) {
        throw new IllegalStateException(
            HomeFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeFragmentComponent(this);
    }

    public Builder homeFragmentModule(HomeFragmentModule homeFragmentModule) {
      this.homeFragmentModule = Preconditions.checkNotNull(homeFragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
