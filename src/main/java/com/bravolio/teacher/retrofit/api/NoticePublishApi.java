/*
 * Maps a form-encoded POST to teacher/NoticePublish that sends seven String fields and emits the
 * ProBaseInfo reply.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Only userId is renamed on the wire, to userid; picturepath and innerflag keep their own names,
 * and the fields are encoded in parameter order.
 */
public interface NoticePublishApi {
    /**
     * 通知发布
     */
    @FormUrlEncoded
    @POST("teacher/NoticePublish")
    Observable<ProBaseInfo> postNoticePublish(@Field("userid") String userId,
                                              @Field("title") String title,
                                              @Field("picturepath") String picturepath,
                                              @Field("detail") String detail,
                                              @Field("type") String type,
                                              @Field("id") String id,
                                              @Field("innerflag") String innerflag);
}
