/*
 * Dagger factory for the IUploadAlbumPresenter an UploadAlbumModule provides. create only wraps
 * the module, and each get calls providePresenter anew.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.module.homefragment.classalbum.IUploadAlbumPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadAlbumModule_ProvidePresenterFactory implements Factory<IUploadAlbumPresenter> {
  private final UploadAlbumModule module;

  public UploadAlbumModule_ProvidePresenterFactory(UploadAlbumModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IUploadAlbumPresenter get() {
    // A null presenter from the module fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUploadAlbumPresenter> create(UploadAlbumModule module) {
    return new UploadAlbumModule_ProvidePresenterFactory(module);
  }
}
