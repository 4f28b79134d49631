/*
 * Declares a Retrofit GET to kaoqin/ClassStatus with classid and date query values, emitting the
 * reply as ProClassDaysClassStatusInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProClassDaysClassStatusInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ClassStatusApi {
    @GET("kaoqin/ClassStatus")
    Observable<ProClassDaysClassStatusInfo> getClassStatus(@Query("classid") String classid, @Query("date") String date);
}
