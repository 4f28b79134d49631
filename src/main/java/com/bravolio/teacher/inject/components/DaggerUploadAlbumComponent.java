/*
 * Provides an UploadAlbumActivity with a presenter and an UploadAlbumAdapter. The Builder takes an
 * UploadAlbumModule and an ApplicationComponent, and build throws IllegalStateException when
 * either is missing. The constructor builds two caching providers from the same module and gives
 * both to the activity's members injector, and inject hands each activity to that injector.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.modules.UploadAlbumModule;
import com.bravolio.teacher.inject.modules.UploadAlbumModule_ProvideAdapterFactory;
import com.bravolio.teacher.inject.modules.UploadAlbumModule_ProvidePresenterFactory;
import com.bravolio.teacher.module.adapter.UploadAlbumAdapter;
import com.bravolio.teacher.module.homefragment.classalbum.IUploadAlbumPresenter;
import com.bravolio.teacher.module.homefragment.classalbum.UploadAlbumActivity;
import com.bravolio.teacher.module.homefragment.classalbum.UploadAlbumActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUploadAlbumComponent implements UploadAlbumComponent {
  /**
   * DoubleCheck guarantees the presenter factory is called at most once per component, and every
   * later get returns that cached presenter.
   */
  private Provider<IUploadAlbumPresenter> providePresenterProvider;

  /**
   * Has its own cache, separate from the presenter, though both read the same module instance.
   */
  private Provider<UploadAlbumAdapter> provideAdapterProvider;

  private MembersInjector<UploadAlbumActivity> uploadAlbumActivityMembersInjector;

  private DaggerUploadAlbumComponent(Builder builder) {
    // Evaluated only with assertions enabled; build is the only caller and always passes a
    // builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providePresenterProvider =
        DoubleCheck.provider(
            UploadAlbumModule_ProvidePresenterFactory.create(builder.uploadAlbumModule));

    this.provideAdapterProvider =
        DoubleCheck.provider(
            UploadAlbumModule_ProvideAdapterFactory.create(builder.uploadAlbumModule));

    // Needs both providers assigned first, because the injector stores the references it is given;
    // the presenter is passed ahead of the adapter.
    this.uploadAlbumActivityMembersInjector =
        UploadAlbumActivity_MembersInjector.create(providePresenterProvider, provideAdapterProvider);
  }

  @Override
  public void inject(UploadAlbumActivity recipeActivity) {
    // Because the providers cache, every activity injected through one component instance shares
    // the same presenter and adapter.
    uploadAlbumActivityMembersInjector.injectMembers(recipeActivity);
  }

  public static final class Builder {
    private UploadAlbumModule uploadAlbumModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public UploadAlbumComponent build() {
      // Checks run in field order, so a builder with neither value set reports UploadAlbumModule.
      if (uploadAlbumModule == null) {
        throw new IllegalStateException(
            UploadAlbumModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUploadAlbumComponent(this);
    }

    public Builder uploadAlbumModule(UploadAlbumModule uploadAlbumModule) {
      // A null argument throws NullPointerException here, so build's null test only detects a
      // setter that was skipped.
      this.uploadAlbumModule = Preconditions.checkNotNull(uploadAlbumModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
