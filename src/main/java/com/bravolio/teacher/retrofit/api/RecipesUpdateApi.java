/*
 * Maps a GET to recipes/recipesUpdate that sends six query values and emits the ProBaseInfo reply.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Takes the same five values, in the same order, as getRecipesPublish, plus id at the end, all
 * encoded into the URL.
 */
public interface RecipesUpdateApi {
    /**
     * 食谱修改
     */
    @GET("recipes/recipesUpdate")
    Observable<ProBaseInfo> getRecipesUpdate(@Query("schoolid") String schoolid,
                                             @Query("img") String img,
                                             @Query("title") String title,
                                             @Query("content") String content,
                                             @Query("date") String date,
                                             @Query("id") String id);
}
