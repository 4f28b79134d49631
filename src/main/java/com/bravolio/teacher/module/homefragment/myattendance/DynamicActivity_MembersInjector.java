/*
 * Dagger members injector for the attendance activity. It keeps the presenter provider and, on
 * injectMembers, rejects a null target, then delegates to the base activity's injector to set its
 * presenter field.
 */
package com.bravolio.teacher.module.homefragment.myattendance;

import com.bravolio.teacher.module.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicActivity_MembersInjector implements MembersInjector<DynamicActivity> {
  private final Provider<IDynamicPresenter> mPresenterProvider;

  public DynamicActivity_MembersInjector(Provider<IDynamicPresenter> mPresenterProvider) {
    // The assert only runs when assertions are enabled, so a null provider is not always caught
    // here.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DynamicActivity> create(
      Provider<IDynamicPresenter> mPresenterProvider) {
    return new DynamicActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DynamicActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
