/*
 * Maps a GET to teacher/NoticeDetail that sends noticeId as the noticeid query parameter and emits
 * ProNoticeDetailInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProNoticeDetailInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NoticeDetailApi {
    /**
     * 通知列表详情
     */
    @GET("teacher/NoticeDetail")
    Observable<ProNoticeDetailInfo> getNoticeDetail(@Query("noticeid") String noticeId);
}
