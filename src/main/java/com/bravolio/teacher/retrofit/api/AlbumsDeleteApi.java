/*
 * Declares a form-encoded Retrofit POST to teacher/AlbumsDelete with userid and a single ids
 * string field, emitting the reply as ProBaseInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AlbumsDeleteApi {
    @FormUrlEncoded
    @POST("teacher/AlbumsDelete")
    Observable<ProBaseInfo> postAlbumsDelete(@Field("userid") String userid, @Field("ids") String ids);
}
