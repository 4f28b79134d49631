/*
 * Supplies an InformationFragment with a presenter and a list adapter. The Builder takes an
 * InformationFragmentModule and an ApplicationComponent, and build throws unless both are set. The
 * constructor makes two cached providers from the same module instance, one for each dependency,
 * and hands both to the fragment's members injector. inject then routes every fragment through
 * that injector.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.modules.InformationFragmentModule;
import com.bravolio.teacher.inject.modules.InformationFragmentModule_ProvideAdapterFactory;
import com.bravolio.teacher.inject.modules.InformationFragmentModule_ProvidePresenterFactory;
import com.bravolio.teacher.module.base.IBasePresenter;
import com.bravolio.teacher.module.fragment.InformationFragment;
import com.bravolio.teacher.module.fragment.InformationFragment_MembersInjector;
import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInformationFragmentComponent implements InformationFragmentComponent {
  /**
   * Memoized by DoubleCheck, so the module's presenter method runs once per component instance,
   * however many fragments are injected.
   */
  private Provider<IBasePresenter> providePresenterProvider;

  /**
   * Cached separately from the presenter provider; each keeps its own single instance drawn from
   * the shared module.
   */
  private Provider<BaseQuickAdapter> provideAdapterProvider;

  private MembersInjector<InformationFragment> informationFragmentMembersInjector;

  private DaggerInformationFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Both providers read builder.informationFragmentModule, so the presenter and the adapter come
    // from one module object.
    this.providePresenterProvider =
        DoubleCheck.provider(
            InformationFragmentModule_ProvidePresenterFactory.create(
                builder.informationFragmentModule));

    this.provideAdapterProvider =
        DoubleCheck.provider(
            InformationFragmentModule_ProvideAdapterFactory.create(
                builder.informationFragmentModule));

    // Must follow both provider assignments, since the injector keeps the references passed here;
    // presenter is passed first and adapter second.
    this.informationFragmentMembersInjector =
        InformationFragment_MembersInjector.create(providePresenterProvider, provideAdapterProvider);
  }

  @Override
  public void inject(InformationFragment mainFragment) {
    informationFragmentMembersInjector.injectMembers(mainFragment);
  }

  public static final class Builder {
    private InformationFragmentModule informationFragmentModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public InformationFragmentComponent build() {
      // Checks run in field order, so with nothing set the exception names
      // InformationFragmentModule, not ApplicationComponent.
      if (informationFragmentModule == null) {
        throw new IllegalStateException(
            InformationFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInformationFragmentComponent(this);
    }

    public Builder informationFragmentModule(InformationFragmentModule informationFragmentModule) {
      // A null argument fails here with NullPointerException, so build's null test only detects a
      // setter that was skipped.
      this.informationFragmentModule = Preconditions.checkNotNull(informationFragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
