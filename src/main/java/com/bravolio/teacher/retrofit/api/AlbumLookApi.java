/*
 * Declares a form-encoded Retrofit POST to teacher/AlbumLook sending userid, albumid and type as
 * body fields, with the reply converted to ProBaseInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AlbumLookApi {
    @FormUrlEncoded
    @POST("teacher/AlbumLook")
    Observable<ProBaseInfo> postAlbumLook(@Field("userid") String userid, @Field("albumid") String albumid, @Field("type") String type);
}
