/*
 * Fills the activity's injected fields. The presenter is set through the base-class injector, and
 * the list adapter comes from its own provider. Each injectMembers call asks both providers for a
 * value, so whether instances are shared depends on how those providers are scoped.
 */
package com.bravolio.teacher.module.homefragment.myattendance.bindcard;

import com.bravolio.teacher.module.adapter.IdCardListAdapter;
import com.bravolio.teacher.module.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindingIdCardActivity_MembersInjector
    implements MembersInjector<BindingIdCardActivity> {
  private final Provider<BindingIdCardPresenter> mPresenterProvider;

  private final Provider<IdCardListAdapter> recyclerAdapterProvider;

  public BindingIdCardActivity_MembersInjector(
      Provider<BindingIdCardPresenter> mPresenterProvider,
      Provider<IdCardListAdapter> recyclerAdapterProvider) {
    // Java asserts run only when assertions are enabled. Otherwise a null provider goes unnoticed
    // until injectMembers calls get() on it.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert recyclerAdapterProvider != null;
    this.recyclerAdapterProvider = recyclerAdapterProvider;
  }

  public static MembersInjector<BindingIdCardActivity> create(
      Provider<BindingIdCardPresenter> mPresenterProvider,
      Provider<IdCardListAdapter> recyclerAdapterProvider) {
    return new BindingIdCardActivity_MembersInjector(mPresenterProvider, recyclerAdapterProvider);
  }

  @Override
  public void injectMembers(BindingIdCardActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mPresenter is declared in BaseActivity, so the base injector sets it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.recyclerAdapter = recyclerAdapterProvider.get();
  }

  /**
   * Sets only the adapter, leaving the presenter untouched.
   */
  public static void injectRecyclerAdapter(
      BindingIdCardActivity instance, Provider<IdCardListAdapter> recyclerAdapterProvider) {
    instance.recyclerAdapter = recyclerAdapterProvider.get();
  }
}
