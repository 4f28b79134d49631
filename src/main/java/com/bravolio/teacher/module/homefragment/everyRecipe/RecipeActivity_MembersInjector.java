/*
 * Fills RecipeActivity's injected fields from two providers: the presenter through the base
 * activity's injector, and the day adapter directly. create wraps the constructor, and
 * injectMembers sets both fields. injectRacipeDayAdapter sets only the adapter.
 */
package com.bravolio.teacher.module.homefragment.everyRecipe;

import com.bravolio.teacher.module.adapter.RecipeDayAdapter;
import com.bravolio.teacher.module.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeActivity_MembersInjector implements MembersInjector<RecipeActivity> {
  private final Provider<IRecipePresenter> mPresenterProvider;

  private final Provider<RecipeDayAdapter> racipeDayAdapterProvider;

  public RecipeActivity_MembersInjector(
      Provider<IRecipePresenter> mPresenterProvider,
      Provider<RecipeDayAdapter> racipeDayAdapterProvider) {
    // These asserts catch null providers only when assertions are enabled. Otherwise a null
    // provider fails later, at get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert racipeDayAdapterProvider != null;
    this.racipeDayAdapterProvider = racipeDayAdapterProvider;
  }

  public static MembersInjector<RecipeActivity> create(
      Provider<IRecipePresenter> mPresenterProvider,
      Provider<RecipeDayAdapter> racipeDayAdapterProvider) {
    return new RecipeActivity_MembersInjector(mPresenterProvider, racipeDayAdapterProvider);
  }

  @Override
  public void injectMembers(RecipeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set first, through the base class helper, then the adapter. Each field
    // takes whatever its provider's get() returns at this moment.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.racipeDayAdapter = racipeDayAdapterProvider.get();
  }

  public static void injectRacipeDayAdapter(
      RecipeActivity instance, Provider<RecipeDayAdapter> racipeDayAdapterProvider) {
    instance.racipeDayAdapter = racipeDayAdapterProvider.get();
  }
}
