/*
 * Dagger members injector for the upload screen. injectMembers fills the base-class presenter
 * through the base injector, then sets uploadAlbumAdapter from its provider, reading each provider
 * once per injection.
 */
package com.bravolio.teacher.module.homefragment.classalbum;

import com.bravolio.teacher.module.adapter.UploadAlbumAdapter;
import com.bravolio.teacher.module.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadAlbumActivity_MembersInjector implements MembersInjector<UploadAlbumActivity> {
  private final Provider<IUploadAlbumPresenter> mPresenterProvider;

  private final Provider<UploadAlbumAdapter> uploadAlbumAdapterProvider;

  public UploadAlbumActivity_MembersInjector(
      Provider<IUploadAlbumPresenter> mPresenterProvider,
      Provider<UploadAlbumAdapter> uploadAlbumAdapterProvider) {
    // Constructor arguments are checked only by assert statements, which run only when assertions
    // are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert uploadAlbumAdapterProvider != null;
    this.uploadAlbumAdapterProvider = uploadAlbumAdapterProvider;
  }

  public static MembersInjector<UploadAlbumActivity> create(
      Provider<IUploadAlbumPresenter> mPresenterProvider,
      Provider<UploadAlbumAdapter> uploadAlbumAdapterProvider) {
    return new UploadAlbumActivity_MembersInjector(mPresenterProvider, uploadAlbumAdapterProvider);
  }

  @Override
  public void injectMembers(UploadAlbumActivity instance) {
    // A null target fails with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.<IUploadAlbumPresenter>injectMPresenter(
        instance, mPresenterProvider);
    instance.uploadAlbumAdapter = uploadAlbumAdapterProvider.get();
  }

  /**
   * Sets only the adapter and leaves the presenter untouched.
   */
  public static void injectUploadAlbumAdapter(
      UploadAlbumActivity instance, Provider<UploadAlbumAdapter> uploadAlbumAdapterProvider) {
    instance.uploadAlbumAdapter = uploadAlbumAdapterProvider.get();
  }
}
