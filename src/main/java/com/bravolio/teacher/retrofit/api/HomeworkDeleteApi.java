/*
 * Declares a form-encoded Retrofit POST to teacher/HomeworkDelete sending userid and homeworkid as
 * body fields, with the reply converted to ProBaseInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeworkDeleteApi {
    @FormUrlEncoded
    @POST("teacher/HomeworkDelete")
    Observable<ProBaseInfo> postHomeworkDelete(@Field("userid") String userid, @Field("homeworkid") String homeworkid);
}
