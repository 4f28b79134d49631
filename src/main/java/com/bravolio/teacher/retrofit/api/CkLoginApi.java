/*
 * Declares a Retrofit GET to public/ckLogin with userid and os query values, emitting the reply as
 * LoginLogInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.LoginLogInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CkLoginApi {
    @GET("public/ckLogin")
    Observable<LoginLogInfo> getCkLogin(@Query("userid") String userid, @Query("os") String os);
}
