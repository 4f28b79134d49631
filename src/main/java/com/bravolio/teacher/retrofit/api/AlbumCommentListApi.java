/*
 * Declares a Retrofit GET to teacher/AlbumCommentList with albumid and pageNumber query values,
 * where pageNumber is a string, emitting the reply as ProAlbumCommentListInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProAlbumCommentListInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AlbumCommentListApi {
    @GET("teacher/AlbumCommentList")
    Observable<ProAlbumCommentListInfo> getAlbumCommentList(@Query("albumid") String albumid, @Query("pageNumber") String pageNumber);
}
