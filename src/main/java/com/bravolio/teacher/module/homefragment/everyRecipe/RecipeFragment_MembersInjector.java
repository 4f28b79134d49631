/*
 * Fills RecipeFragment's injected fields from two providers: the presenter through the base
 * fragment's injector, and the list adapter directly into its field. create wraps the constructor,
 * and injectMembers sets both fields. injectRecipeFragmentAdapter sets only the adapter.
 */
package com.bravolio.teacher.module.homefragment.everyRecipe;

import com.bravolio.teacher.module.adapter.RecipeFragmentAdapter;
import com.bravolio.teacher.module.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeFragment_MembersInjector
    implements MembersInjector<RecipeFragment> {
  private final Provider<IRecipeFragmentPresenter> mPresenterProvider;

  private final Provider<RecipeFragmentAdapter> recipeFragmentAdapterProvider;

  public RecipeFragment_MembersInjector(
      Provider<IRecipeFragmentPresenter> mPresenterProvider,
      Provider<RecipeFragmentAdapter> recipeFragmentAdapterProvider) {
    // Null providers are caught here only when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert recipeFragmentAdapterProvider != null;
    this.recipeFragmentAdapterProvider = recipeFragmentAdapterProvider;
  }

  public static MembersInjector<RecipeFragment> create(
      Provider<IRecipeFragmentPresenter> mPresenterProvider,
      Provider<RecipeFragmentAdapter> recipeFragmentAdapterProvider) {
    return new RecipeFragment_MembersInjector(mPresenterProvider, recipeFragmentAdapterProvider);
  }

  @Override
  public void injectMembers(RecipeFragment instance) {
    // A null target fails fast with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set before the adapter. Each field takes whatever its provider's get()
    // returns at this moment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.recipeFragmentAdapter = recipeFragmentAdapterProvider.get();
  }

  public static void injectRecipeFragmentAdapter(
      RecipeFragment instance,
      Provider<RecipeFragmentAdapter> recipeFragmentAdapterProvider) {
    instance.recipeFragmentAdapter = recipeFragmentAdapterProvider.get();
  }
}
