/*
 * Dagger factory that supplies the UploadAlbumAdapter from an UploadAlbumModule. It asks the
 * stored module on each get and keeps no result.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.module.adapter.UploadAlbumAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadAlbumModule_ProvideAdapterFactory implements Factory<UploadAlbumAdapter> {
  private final UploadAlbumModule module;

  public UploadAlbumModule_ProvideAdapterFactory(UploadAlbumModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UploadAlbumAdapter get() {
    // get never returns null; a null from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadAlbumAdapter> create(UploadAlbumModule module) {
    return new UploadAlbumModule_ProvideAdapterFactory(module);
  }
}
