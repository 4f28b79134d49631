/*
 * Provides the album-upload screen's presenter and adapter, each built only from the
 * UploadAlbumActivity given, and scoped per activity component.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.inject.PerActivity;
import com.bravolio.teacher.module.adapter.UploadAlbumAdapter;
import com.bravolio.teacher.module.homefragment.classalbum.IUploadAlbumPresenter;
import com.bravolio.teacher.module.homefragment.classalbum.UploadAlbumActivity;
import com.bravolio.teacher.module.homefragment.classalbum.UploadAlbumPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class UploadAlbumModule {

    private final UploadAlbumActivity mActivity;

    public UploadAlbumModule(UploadAlbumActivity  mActivity) {

        this.mActivity = mActivity;

    }

    @PerActivity
    @Provides
    public IUploadAlbumPresenter providePresenter(){

        return  new UploadAlbumPresenter(mActivity);
    }
    @PerActivity
    @Provides
    public UploadAlbumAdapter provideAdapter(){

        return  new UploadAlbumAdapter(mActivity);
    }


}
