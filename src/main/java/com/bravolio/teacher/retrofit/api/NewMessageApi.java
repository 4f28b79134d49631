/*
 * Maps a GET to teacher/NewMessage that sends schoolId as the schoolid query parameter and emits
 * ProNewMessageInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProNewMessageInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewMessageApi {
    /**
     * 新消息
     */
    @GET("teacher/NewMessage")
    Observable<ProNewMessageInfo> getNewMessage(@Query("schoolid") String schoolId);
}
