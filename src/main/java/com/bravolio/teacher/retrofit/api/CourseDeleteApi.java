/*
 * Declares a Retrofit GET to teacher/CourseDelete passing userid and courseid as query values,
 * with the reply converted to ProBaseInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CourseDeleteApi {
    @GET("teacher/CourseDelete")
    Observable<ProBaseInfo> getCourseDelete(@Query("userid") String userid, @Query("courseid") String courseid);
}
