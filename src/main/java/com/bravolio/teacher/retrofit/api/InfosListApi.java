/*
 * Declares a Retrofit GET to teacher/InfosList with type, a string curpage and teacherid as query
 * values, replying with ProInfoListInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProInfoListInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InfosListApi {
    @GET("teacher/InfosList")
    Observable<ProInfoListInfo> getInfosList(@Query("type") String type, @Query("curpage") String curpage, @Query("teacherid") String teacherid);
}
