/*
 * Declares a Retrofit GET to teacher/AlbumList with classid and date query values, emitting the
 * reply as ProClassAlbumListInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProClassAlbumListInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AlbumListApi {
    @GET("teacher/AlbumList")
    Observable<ProClassAlbumListInfo> getAlbumList(@Query("classid") String classid, @Query("date") String date);
}
