/*
 * Injects only the presenter, through the base-class injector, because the activity has no
 * injected fields of its own. A null instance raises NullPointerException. A null provider is
 * caught only when assertions are enabled.
 */
package com.bravolio.teacher.module.homefragment.myattendance.bindcard;

import com.bravolio.teacher.module.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditIdCardActivity_MembersInjector
    implements MembersInjector<EditIdCardActivity> {
  private final Provider<IEditIdCardPresenter> mPresenterProvider;

  public EditIdCardActivity_MembersInjector(Provider<IEditIdCardPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditIdCardActivity> create(
      Provider<IEditIdCardPresenter> mPresenterProvider) {
    return new EditIdCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditIdCardActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked for a presenter on each call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
