/*
 * Declares a Retrofit GET to teacher/ImageList with albumid and userid query values, emitting the
 * reply as ProAlbumPhotoListInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProAlbumPhotoListInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ImageListApi {
    @GET("teacher/ImageList")
    Observable<ProAlbumPhotoListInfo> getImageList(@Query("albumid") String albumid, @Query("userid") String userid);
}
