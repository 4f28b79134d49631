/*
 * Declares a form-encoded Retrofit POST to teacher/HomeworkPublish with userid, title, detail and
 * classid body fields, where Retrofit URL-encodes each value and the reply maps to ProBaseInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeworkPublishApi {
    @FormUrlEncoded
    @POST("teacher/HomeworkPublish")
    Observable<ProBaseInfo> postHomeworkPublish(@Field("userid") String userid, @Field("title") String title, @Field("detail") String detail, @Field("classid") String classid);
}
