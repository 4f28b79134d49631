/*
 * Maps a GET to synopsis/synopsisList that sends schoolId as the schoolid query parameter and
 * emits ProSynopsisListInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProSynopsisListInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SynopsisListApi {
    /**
     * 简介列表
     */
    @GET("synopsis/synopsisList")
    Observable<ProSynopsisListInfo> getSynopsisList(@Query("schoolid") String schoolId);
}
