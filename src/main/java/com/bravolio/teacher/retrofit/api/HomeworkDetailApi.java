/*
 * Declares a Retrofit GET to teacher/HomeworkDetail sending one homworkid query value, emitting
 * the reply as ProHomeworkDetailInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProHomeworkDetailInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeworkDetailApi {
    @GET("teacher/HomeworkDetail")
    Observable<ProHomeworkDetailInfo> getHomeworkDetail(@Query("homworkid") String homworkid);
}
