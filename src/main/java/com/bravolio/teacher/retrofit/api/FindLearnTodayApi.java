/*
 * Declares a Retrofit GET to learntoday/FindLearnToday with type, class_id, creator and a string
 * pageNum query value, emitting the reply as ProFindLearnTodayInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProFindLearnTodayInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FindLearnTodayApi {
    @GET("learntoday/FindLearnToday")
    Observable<ProFindLearnTodayInfo> getFindLearnToday(@Query("type") String type, @Query("class_id") String class_id, @Query("creator") String creator, @Query("pageNum") String pageNum);
}
