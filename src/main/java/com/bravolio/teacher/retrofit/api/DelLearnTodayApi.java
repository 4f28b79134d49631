/*
 * Declares a Retrofit GET to learntoday/DelLearnToday sending class_id, creator and id as query
 * values, with the reply converted to ProJinriBaseInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProJinriBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DelLearnTodayApi {
    @GET("learntoday/DelLearnToday")
    Observable<ProJinriBaseInfo> getDelLearnToday(@Query("class_id") String class_id, @Query("creator") String creator, @Query("id") String id);
}
