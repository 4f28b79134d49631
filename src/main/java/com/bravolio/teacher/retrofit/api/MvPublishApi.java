/*
 * Maps a form-encoded POST to mv/MvPublish that sends seven String fields describing an MV and
 * emits the ProBaseInfo reply.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Some wire names differ from the parameter names: userId, mvUrl, imgUrl and typeId go out as
 * userid, mv_url, img_url and typeid.
 */
public interface MvPublishApi {
    /**
     * MV发布
     */
    @FormUrlEncoded
    @POST("mv/MvPublish")
    Observable<ProBaseInfo> postMvPublish(@Field("userid") String userId,
                                          @Field("title") String title,
                                          @Field("detail") String detail,
                                          @Field("mv_url") String mvUrl,
                                          @Field("img_url") String imgUrl,
                                          @Field("type") String type,
                                          @Field("typeid") String typeId);
}
