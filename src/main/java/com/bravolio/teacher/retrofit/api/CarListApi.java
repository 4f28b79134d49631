/*
 * Declares a Retrofit GET to director/carList with mytype and myid query values, emitting the
 * reply as ProGetIdCardInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProGetIdCardInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CarListApi {
    @GET("director/carList")
    Observable<ProGetIdCardInfo> getCarList(@Query("mytype") String mytype, @Query("myid") String myid);
}
