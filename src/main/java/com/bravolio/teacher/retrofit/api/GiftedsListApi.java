/*
 * Declares a parameterless Retrofit GET to gifteds/giftedsList whose reply is converted to
 * ProDazuiniaoCourseInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProDazuiniaoCourseInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface GiftedsListApi {
    @GET("gifteds/giftedsList")
    Observable<ProDazuiniaoCourseInfo> getGiftedsList();
}
