/*
 * Builds the dependencies of a RecipeActivity: a presenter and a RecipeDayAdapter. The Builder
 * needs a RecipeModule and an ApplicationComponent, and build throws IllegalStateException if
 * either is absent. The constructor derives two caching providers from the same module and passes
 * both to the activity's members injector, and inject routes each activity through it.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.modules.RecipeModule;
import com.bravolio.teacher.inject.modules.RecipeModule_ProvideAdapterFactory;
import com.bravolio.teacher.inject.modules.RecipeModule_ProvidePresenterFactory;
import com.bravolio.teacher.module.adapter.RecipeDayAdapter;
import com.bravolio.teacher.module.homefragment.everyRecipe.IRecipePresenter;
import com.bravolio.teacher.module.homefragment.everyRecipe.RecipeActivity;
import com.bravolio.teacher.module.homefragment.everyRecipe.RecipeActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecipeComponent implements RecipeComponent {
  /**
   * DoubleCheck memoizes the presenter, so one component instance produces it once and serves the
   * same object afterwards.
   */
  private Provider<IRecipePresenter> providePresenterProvider;

  /**
   * Cached on its own, independent of the presenter provider, but drawn from the same module
   * instance.
   */
  private Provider<RecipeDayAdapter> provideAdapterProvider;

  private MembersInjector<RecipeActivity> recipeActivityMembersInjector;

  private DaggerRecipeComponent(Builder builder) {
    assert builder != null;
    // The assert only runs with assertions enabled; build is the only caller and always supplies a
    // builder.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providePresenterProvider =
        DoubleCheck.provider(RecipeModule_ProvidePresenterFactory.create(builder.recipeModule));

    this.provideAdapterProvider =
        DoubleCheck.provider(RecipeModule_ProvideAdapterFactory.create(builder.recipeModule));

    // Both providers must be assigned before this line because the injector keeps the references
    // it receives; the presenter is passed before the adapter.
    this.recipeActivityMembersInjector =
        RecipeActivity_MembersInjector.create(providePresenterProvider, provideAdapterProvider);
  }

  @Override
  public void inject(RecipeActivity recipeActivity) {
    recipeActivityMembersInjector.injectMembers(recipeActivity);
  }

  public static final class Builder {
    private RecipeModule recipeModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public RecipeComponent build() {
      // Fields are checked in order, so with neither set the message names RecipeModule first.
      if (recipeModule == null) {
        throw new IllegalStateException(RecipeModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRecipeComponent(this);
    }

    public Builder recipeModule(RecipeModule recipeModule) {
      // A null module fails here with NullPointerException, so build's check only catches a setter
      // that was never called.
      this.recipeModule = Preconditions.checkNotNull(recipeModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
