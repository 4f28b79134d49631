/*
 * Declares a Retrofit GET that sends eight string query values to learntoday/AddLearnToday and
 * emits the response body, converted to ProJinriBaseInfo, once subscribed.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProJinriBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AddLearnTodayApi {
    /**
     * Retrofit leaves any null argument out of the query string, so unset values are simply
     * absent.
     */
    @GET("learntoday/AddLearnToday")
    Observable<ProJinriBaseInfo> getAddLearnToday(@Query("type") String type,@Query("class_id") String class_id, @Query("creator") String creator, @Query("id") String id, @Query("cover") String cover,
                                                  @Query("link") String link, @Query("brief") String brief, @Query("title") String title);
}
