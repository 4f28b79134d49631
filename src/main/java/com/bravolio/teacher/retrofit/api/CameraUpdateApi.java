/*
 * Declares a form-encoded Retrofit POST to camera/cameraUpdate sending type, userid, deviceSerial
 * and consume as body fields, with the reply converted to ProBaseInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CameraUpdateApi {
    @FormUrlEncoded
    @POST("camera/cameraUpdate")
    Observable<ProBaseInfo> postCameraUpdate(@Field("type") String type, @Field("userid") String userid, @Field("deviceSerial") String deviceSerial, @Field("consume") String consume);
}
