/*
 * Activity-scoped Dagger component that fills UploadAlbumActivity's injected fields from
 * UploadAlbumModule, so repeated requests in one component instance share one presenter and one
 * adapter.
 */
package com.bravolio.teacher.inject.components;

import com.bravolio.teacher.inject.PerActivity;
import com.bravolio.teacher.inject.modules.UploadAlbumModule;
import com.bravolio.teacher.module.homefragment.classalbum.UploadAlbumActivity;

import dagger.Component;

@PerActivity
@Component(modules = UploadAlbumModule.class,dependencies = ApplicationComponent.class)
public interface UploadAlbumComponent {
    void inject(UploadAlbumActivity mActivity);
}
