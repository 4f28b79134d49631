/*
 * Maps a GET to recipes/recipesDelete that passes the target id as a query parameter and emits
 * ProBaseInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RecipesDeleteApi {
    /**
     * 食谱删除
     */
    @GET("recipes/recipesDelete")
    Observable<ProBaseInfo> getRecipesDelete(@Query("id") String id);
}
