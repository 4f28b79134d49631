/*
 * Declares a Retrofit GET to public/ckEdu with a schoolid query value, emitting the reply as
 * ProCkEduInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProCkEduInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CkEduApi {
    @GET("public/ckEdu")
    Observable<ProCkEduInfo> getCkEdu(@Query("schoolid") String schoolid);
}
