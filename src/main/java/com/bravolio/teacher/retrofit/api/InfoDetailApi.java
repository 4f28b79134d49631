/*
 * Declares a Retrofit GET to parent/InfoDetail with an infoid query value, emitting the reply as
 * ProInfoDetailInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProInfoDetailInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InfoDetailApi {
    @GET("parent/InfoDetail")
    Observable<ProInfoDetailInfo> getInfoDetail(@Query("infoid") String infoid);
}
