/*
 * Maps a form-encoded POST to mv/MvCommentPublish that sends userid, mvid and content as body
 * fields and emits the decoded ProBaseInfo reply.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit URL-encodes content into the form body, so callers pass raw text without escaping it
 * themselves.
 */
public interface MvCommentPublishApi {
    /**
     * MV评论
     */
    @FormUrlEncoded
    @POST("mv/MvCommentPublish")
    Observable<ProBaseInfo> postMvCommentPublish(@Field("userid") String userid,
                                                 @Field("mvid") String mvid,
                                                 @Field("content") String content);
}
