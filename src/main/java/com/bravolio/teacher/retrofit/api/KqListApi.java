/*
 * Declares a Retrofit GET to director/kqList with classid and date query values, emitting the
 * reply as ProKqListInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProKqListInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface KqListApi {
    @GET("director/kqList")
    Observable<ProKqListInfo> getKqList(@Query("classid") String classid, @Query("date") String date);
}
