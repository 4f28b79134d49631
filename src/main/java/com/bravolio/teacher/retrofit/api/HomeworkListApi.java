/*
 * Declares a Retrofit GET to teacher/HomeworkList with classid and a string curpage query value,
 * emitting the reply as ProHomeworkListInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProHomeworkListInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeworkListApi {
    @GET("teacher/HomeworkList")
    Observable<ProHomeworkListInfo> getHomeworkList(@Query("classid") String classid, @Query("curpage") String curpage);
}
