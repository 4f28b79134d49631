/*
 * Maps a GET to recipes/recipesList that sends week and schoolId as the query parameters week and
 * schoolid, and emits ProRecipesListInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProRecipesListInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RecipesListApi {
    /**
     * 食谱列表
     */
    @GET("recipes/recipesList")
    Observable<ProRecipesListInfo> getRecipesList(@Query("week") String week,
                                             @Query("schoolid") String schoolId);
}
