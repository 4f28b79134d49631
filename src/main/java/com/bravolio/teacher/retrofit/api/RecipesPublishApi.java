/*
 * Maps a GET to recipes/recipesPublish that sends five query values and emits the ProBaseInfo
 * reply.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Every value, title and content included, is URL-encoded into the query string, since this is a
 * GET with no body.
 */
public interface RecipesPublishApi {
    /**
     * 食谱发布
     */
    @GET("recipes/recipesPublish")
    Observable<ProBaseInfo> getRecipesPublish(@Query("schoolid") String schoolid,
                                             @Query("img") String img,
                                             @Query("title") String title,
                                             @Query("content") String content,
                                             @Query("date") String date);
}
