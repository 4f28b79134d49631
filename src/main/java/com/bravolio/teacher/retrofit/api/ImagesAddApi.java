/*
 * Declares a form-encoded Retrofit POST to teacher/ImagesAdd, where userid, memo, classid and a
 * single images string are sent as body fields and the reply is converted to ProBaseInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ImagesAddApi {
    @FormUrlEncoded
    @POST("teacher/ImagesAdd")
    Observable<ProBaseInfo> postImagesAdd(@Field("userid") String userid, @Field("memo") String memo, @Field("classid") String classid, @Field("images") String images);

}
