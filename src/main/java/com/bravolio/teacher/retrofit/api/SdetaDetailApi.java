/*
 * Maps a GET to gifteds/sdetaDetail that sends did as a query parameter and emits
 * ProDazuiniaoCourseDetailInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProDazuiniaoCourseDetailInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SdetaDetailApi {
    @GET("gifteds/sdetaDetail")
    Observable<ProDazuiniaoCourseDetailInfo> getSdetaDetail(@Query("did") String did);
}
