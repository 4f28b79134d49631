/*
 * Maps a GET to teacher/NoticeList that returns ProNoticeListInfo for the type, id, teacherflag
 * and curpage query values.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProNoticeListInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Each argument becomes a query parameter of the same name, and a null argument is left out of the
 * URL.
 */
public interface NoticeListApi {
    /**
     * 通知列表
     */
    @GET("teacher/NoticeList")
    Observable<ProNoticeListInfo> getNoticeList(@Query("type") String type,
                                                @Query("id") String id,
                                                @Query("teacherflag") String teacherflag,
                                                @Query("curpage") String curpage);
}
