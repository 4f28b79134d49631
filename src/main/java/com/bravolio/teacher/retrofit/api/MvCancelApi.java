/*
 * Declares a form-encoded Retrofit POST to mv/MvCancel sending mvid and userid as body fields,
 * with the reply converted to ProBaseInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MvCancelApi {
    @FormUrlEncoded
    @POST("mv/MvCancel")
    Observable<ProBaseInfo> postMvCancel(@Field("mvid") String mvid, @Field("userid") String userid);
}
