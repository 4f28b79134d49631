/*
 * Declares a form-encoded Retrofit POST to teacher/AlbumCommentPublish, where userid, albumid and
 * content travel URL-encoded in the request body and the reply maps to ProBaseInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AlbumCommentPublishApi {
    @FormUrlEncoded
    @POST("teacher/AlbumCommentPublish")
    Observable<ProBaseInfo> postAlbumCommentPublish(@Field("userid") String userid, @Field("albumid") String albumid, @Field("content") String content);
}
