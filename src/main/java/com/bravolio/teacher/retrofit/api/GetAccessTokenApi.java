/*
 * Declares a parameterless Retrofit GET to camera/getAccessToken whose reply is converted to
 * AccessTokenInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.AccessTokenInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface GetAccessTokenApi {
    @GET("camera/getAccessToken")
    Observable<AccessTokenInfo> getGetAccessToken();
}
