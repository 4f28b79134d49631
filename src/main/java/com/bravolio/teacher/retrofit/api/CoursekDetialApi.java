/*
 * Declares a Retrofit GET to teacher/CoursekDetial with a courseid query value, emitting the reply
 * as ProCoursekDetialInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProCoursekDetialInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CoursekDetialApi {
    @GET("teacher/CoursekDetial")
    Observable<ProCoursekDetialInfo> getCoursekDetial(@Query("courseid") String courseid);
}
