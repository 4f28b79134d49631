/*
 * Fills the injectable fields of an InformationFragment from two providers: the presenter field,
 * set through BaseFragment's injector, and the list adapter. injectMembers sets both, presenter
 * first. The static injectMInformationAdapter sets only the adapter.
 */
package com.bravolio.teacher.module.fragment;

import com.bravolio.teacher.module.base.BaseFragment_MembersInjector;
import com.bravolio.teacher.module.base.IBasePresenter;
import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InformationFragment_MembersInjector implements MembersInjector<InformationFragment> {
  private final Provider<IBasePresenter> mPresenterProvider;

  private final Provider<BaseQuickAdapter> mInformationAdapterProvider;

  public InformationFragment_MembersInjector(
      Provider<IBasePresenter> mPresenterProvider,
      Provider<BaseQuickAdapter> mInformationAdapterProvider) {
    // These null checks run only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mInformationAdapterProvider != null;
    this.mInformationAdapterProvider = mInformationAdapterProvider;
  }

  public static MembersInjector<InformationFragment> create(
      Provider<IBasePresenter> mPresenterProvider,
      Provider<BaseQuickAdapter> mInformationAdapterProvider) {
    return new InformationFragment_MembersInjector(mPresenterProvider, mInformationAdapterProvider);
  }

  @Override
  public void injectMembers(InformationFragment instance) {
    // Rejects a null target before any provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    // Each injection calls get() again, so whether two fragments share one adapter depends on how
    // the provider was bound.
    instance.mInformationAdapter = mInformationAdapterProvider.get();
  }

  public static void injectMInformationAdapter(
      InformationFragment instance, Provider<BaseQuickAdapter> mInformationAdapterProvider) {
    instance.mInformationAdapter = mInformationAdapterProvider.get();
  }
}
