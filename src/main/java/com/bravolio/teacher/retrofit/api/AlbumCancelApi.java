/*
 * Declares a form-encoded Retrofit POST to teacher/AlbumCancel carrying userid and albumid as body
 * fields, emitting the reply as ProBaseInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AlbumCancelApi {
    @FormUrlEncoded
    @POST("teacher/AlbumCancel")
    Observable<ProBaseInfo> postAlbumCancel(@Field("userid") String userid, @Field("albumid") String albumid);
}
