/*
 * Declares a Retrofit GET to public/cancelToken with type, id and token query values, replying
 * with ProBaseInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CancelTokenApi {
    @GET("public/cancelToken")
    Observable<ProBaseInfo> getCancelToken(@Query("type") String type, @Query("id") String id, @Query("token") String token);
}
