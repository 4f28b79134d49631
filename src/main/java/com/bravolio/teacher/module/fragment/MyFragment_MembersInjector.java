/*
 * Injects into MyFragment just the presenter field that BaseFragment holds, by handing the
 * provider to BaseFragment's injector.
 */
package com.bravolio.teacher.module.fragment;

import com.bravolio.teacher.module.base.BaseFragment_MembersInjector;
import com.bravolio.teacher.module.base.IBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFragment_MembersInjector implements MembersInjector<MyFragment> {
  private final Provider<IBasePresenter> mPresenterProvider;

  public MyFragment_MembersInjector(Provider<IBasePresenter> mPresenterProvider) {
    // This null check runs only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyFragment> create(
      Provider<IBasePresenter> mPresenterProvider) {
    return new MyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyFragment instance) {
    // A null fragment is rejected before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
