package com.bravolio.teacher.module.homefragment.everyRecipe;

import com.bravolio.teacher.module.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects MenuToAddActivity's presenter. It holds a provider of IAddRecipePresenter, and for each
 * non-null activity delegates to BaseActivity_MembersInjector to set mPresenter from it.
 */
public final class MenuToAddActivity_MembersInjector implements MembersInjector<MenuToAddActivity> {
  private final Provider<IAddRecipePresenter> mPresenterProvider;

  public MenuToAddActivity_MembersInjector(Provider<IAddRecipePresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MenuToAddActivity> create(
      Provider<IAddRecipePresenter> mPresenterProvider) {
    return new MenuToAddActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MenuToAddActivity instance) {
    // A null instance throws at once instead of failing inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
