/*
 * Maps a form-encoded POST to teacher/NoticeDelete that sends userId and noticeId as the fields
 * userid and noticeid, and emits the ProBaseInfo reply.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NoticeDeleteApi {
    /**
     * 通知列表删除
     */
    @FormUrlEncoded
    @POST("teacher/NoticeDelete")
    Observable<ProBaseInfo> postNoticeDelete(@Field("userid") String userId,
                                             @Field("noticeid") String noticeId);
}
