/*
 * Declares a form-encoded Retrofit POST to teacher/CoursePublish, where userid, title, detail and
 * classid are URL-encoded into the request body rather than the URL, and the reply maps to
 * ProBaseInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CoursePublishApi {
    @FormUrlEncoded
    @POST("teacher/CoursePublish")
    Observable<ProBaseInfo> postCoursePublish(@Field("userid") String userid, @Field("title") String title, @Field("detail") String detail,
                                              @Field("classid") String classid);
}
