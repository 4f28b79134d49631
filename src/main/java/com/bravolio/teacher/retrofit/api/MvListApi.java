/*
 * Maps a GET to mv/MvList that returns a ProVideoListInfo filtered by four query values.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProVideoListInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MvListApi {
    /**
     * The four values go into the URL as curpage, type, typeid and userid, in that order, and a
     * null argument leaves its parameter out.
     */
    @GET("mv/MvList")
    Observable<ProVideoListInfo> getMvList(@Query("curpage") String curPage,
                                           @Query("type") String type,
                                           @Query("typeid") String typeId,
                                           @Query("userid") String userId);
}
