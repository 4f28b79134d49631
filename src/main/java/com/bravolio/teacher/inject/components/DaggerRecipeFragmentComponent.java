/*
 * Supplies a RecipeFragment with a presenter and a RecipeFragmentAdapter. A Builder collects a
 * RecipeFragmentModule and an ApplicationComponent, and build throws unless both are set. The
 * constructor makes one caching provider per dependency from the same module object, hands both to
 * the fragment's members injector, and inject then passes every fragment to that injector.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.modules.RecipeFragmentModule;
import com.bravolio.teacher.inject.modules.RecipeFragmentModule_ProvideAdapterFactory;
import com.bravolio.teacher.inject.modules.RecipeFragmentModule_ProvidePresenterFactory;
import com.bravolio.teacher.module.adapter.RecipeFragmentAdapter;
import com.bravolio.teacher.module.homefragment.everyRecipe.IRecipeFragmentPresenter;
import com.bravolio.teacher.module.homefragment.everyRecipe.RecipeFragment;
import com.bravolio.teacher.module.homefragment.everyRecipe.RecipeFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecipeFragmentComponent implements RecipeFragmentComponent {
  /**
   * Wrapped in DoubleCheck, so the module's presenter method runs at most once per component
   * instance and later requests reuse the result.
   */
  private Provider<IRecipeFragmentPresenter> providePresenterProvider;

  /**
   * Memoized independently of the presenter provider; each fragment injected through this
   * component gets the same adapter instance.
   */
  private Provider<RecipeFragmentAdapter> provideAdapterProvider;

  private MembersInjector<RecipeFragment> recipeFragmentMembersInjector;

  private DaggerRecipeFragmentComponent(Builder builder) {
    // Active only when assertions are enabled; the private constructor is reached solely through
    // build, which passes its own builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Both providers take builder.recipeFragmentModule, so presenter and adapter originate from
    // one module.
    this.providePresenterProvider =
        DoubleCheck.provider(
            RecipeFragmentModule_ProvidePresenterFactory.create(builder.recipeFragmentModule));

    this.provideAdapterProvider =
        DoubleCheck.provider(
            RecipeFragmentModule_ProvideAdapterFactory.create(builder.recipeFragmentModule));

    // Order matters: the injector holds the provider references passed in, so both must already be
    // assigned, presenter first and adapter second.
    this.recipeFragmentMembersInjector =
        RecipeFragment_MembersInjector.create(providePresenterProvider, provideAdapterProvider);
  }

  @Override
  public void inject(RecipeFragment recipeFragment) {
    recipeFragmentMembersInjector.injectMembers(recipeFragment);
  }

  public static final class Builder {
    private RecipeFragmentModule recipeFragmentModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public RecipeFragmentComponent build() {
      // The module is checked before the application component; a builder with both unset
      // therefore names RecipeFragmentModule in the exception.
      if (recipeFragmentModule == null) {
        throw new IllegalStateException(
            RecipeFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRecipeFragmentComponent(this);
    }

    public Builder recipeFragmentModule(RecipeFragmentModule recipeFragmentModule) {
      // NullPointerException fires here for a null module, rather than in build.
      this.recipeFragmentModule = Preconditions.checkNotNull(recipeFragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
