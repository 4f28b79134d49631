/*
 * Fills the injected fields of HomeFragment from two providers, calling get() on each provider on
 * every injection. The presenter is set through BaseFragment_MembersInjector, and the adapter is
 * assigned directly.
 */
package com.bravolio.teacher.module.fragment;

import com.bravolio.teacher.module.adapter.SelectIItemsAdapter;
import com.bravolio.teacher.module.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<IMainFragmentPresenter> mPresenterProvider;

  private final Provider<SelectIItemsAdapter> selectIItemsAdapterProvider;

  public HomeFragment_MembersInjector(
      Provider<IMainFragmentPresenter> mPresenterProvider,
      Provider<SelectIItemsAdapter> selectIItemsAdapterProvider) {
    // Java asserts run only when assertions are enabled; otherwise a null provider is stored as
    // given.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert selectIItemsAdapterProvider != null;
    this.selectIItemsAdapterProvider = selectIItemsAdapterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<IMainFragmentPresenter> mPresenterProvider,
      Provider<SelectIItemsAdapter> selectIItemsAdapterProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider, selectIItemsAdapterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.selectIItemsAdapter = selectIItemsAdapterProvider.get();
  }

  /**
   * Sets only the adapter and leaves the presenter untouched.
   */
  public static void injectSelectIItemsAdapter(
      HomeFragment instance, Provider<SelectIItemsAdapter> selectIItemsAdapterProvider) {
    instance.selectIItemsAdapter = selectIItemsAdapterProvider.get();
  }
}
