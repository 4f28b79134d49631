/*
 * Declares a Retrofit GET to teacher/CoursekList with classid and a string pageNumber query value,
 * emitting the reply as ProCoursekListInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProCoursekListInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CoursekListApi {
    @GET("teacher/CoursekList")
    Observable<ProCoursekListInfo> getCoursekList(@Query("classid") String classid, @Query("pageNumber") String pageNumber);
}
