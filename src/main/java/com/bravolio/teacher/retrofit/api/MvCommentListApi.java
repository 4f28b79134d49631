/*
 * Maps a GET to mv/MvCommentList that sends curpage and mvid as URL query parameters and delivers
 * the decoded ProMvCommentListInfo through an Observable.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProMvCommentListInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Because this returns an Observable, the Retrofit instance that creates it must have an RxJava 2
 * call adapter registered.
 */
public interface MvCommentListApi {
    /**
     * MV评论列表
     */
    @GET("mv/MvCommentList")
    Observable<ProMvCommentListInfo> getMvCommentList(@Query("curpage") String curpage, @Query("mvid") String mvid);
}
