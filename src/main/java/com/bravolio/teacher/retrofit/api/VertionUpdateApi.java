/*
 * Maps a GET to public/VertionUpdate that sends apptype as a query parameter and emits
 * ProAppUpdateInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProAppUpdateInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VertionUpdateApi {
    /**
     * 检测版本更新接口
     */
    @GET("public/VertionUpdate")
    Observable<ProAppUpdateInfo> getVertionUpdate(@Query("apptype") String apptype);
}
