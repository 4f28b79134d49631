/*
 * Maps a GET to recipes/recipesTypes that sends schoolid as a query parameter and emits
 * FoodTypeInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.FoodTypeInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RecipesTypesApi {
    /**
     * 获取食谱类型
     */
    @GET("recipes/recipesTypes")
    Observable<FoodTypeInfo> getRecipesTypes(@Query("schoolid") String schoolid);
}
