/*
 * Declares a form-encoded Retrofit POST to kaoqin/CancelQinjia with studentid and date fields,
 * emitting the reply as ProBaseInfo when subscribed.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CancelQinjiaApi {
    @FormUrlEncoded
    @POST("kaoqin/CancelQinjia")
    Observable<ProBaseInfo> postCancelQinjia(@Field("studentid") String studentid, @Field("date") String date);
}
