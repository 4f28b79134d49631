/*
 * Fills a ClassListActivity's injected fields from two providers: the presenter through the base
 * class's injector and the class list adapter directly. The constructor and create only keep the
 * providers, and nothing is fetched until injectMembers runs. Each injection asks the providers
 * again, so whether activities share values depends on how those providers scope them.
 */
package com.bravolio.teacher.module;

import com.bravolio.teacher.module.adapter.ClassListAdapter;
import com.bravolio.teacher.module.base.BaseActivity_MembersInjector;
import com.bravolio.teacher.module.base.IBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassListActivity_MembersInjector implements MembersInjector<ClassListActivity> {
  private final Provider<IBasePresenter> mPresenterProvider;

  private final Provider<ClassListAdapter> mClassListAdapterProvider;

  public ClassListActivity_MembersInjector(
      Provider<IBasePresenter> mPresenterProvider,
      Provider<ClassListAdapter> mClassListAdapterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mClassListAdapterProvider != null;
    this.mClassListAdapterProvider = mClassListAdapterProvider;
  }

  public static MembersInjector<ClassListActivity> create(
      Provider<IBasePresenter> mPresenterProvider,
      Provider<ClassListAdapter> mClassListAdapterProvider) {
    return new ClassListActivity_MembersInjector(
        mPresenterProvider, mClassListAdapterProvider);
  }

  @Override
  public void injectMembers(ClassListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter goes through BaseActivity's injector because mPresenter is declared there. The
    // adapter field has package access, which lets this class assign it directly.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mClassListAdapter = mClassListAdapterProvider.get();
  }

  /**
   * Performs the same adapter assignment as injectMembers, for callers that inject only this
   * field.
   */
  public static void injectMClassListAdapter(
      ClassListActivity instance, Provider<ClassListAdapter> mClassListAdapterProvider) {
    instance.mClassListAdapter = mClassListAdapterProvider.get();
  }
}
