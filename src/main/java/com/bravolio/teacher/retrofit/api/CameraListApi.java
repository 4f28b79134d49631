/*
 * Declares a Retrofit GET to camera/cameraList with type and userid query values, emitting the
 * reply as ClassMonitorListInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ClassMonitorListInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CameraListApi {
    @GET("camera/cameraList")
    Observable<ClassMonitorListInfo> getCameraList(@Query("type") String type, @Query("userid") String userid);
}
