/*
 * Maps a form-encoded POST to mv/MvLook that sends mvid and userid as body fields and emits the
 * ProBaseInfo reply.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MvLookApi {
    /**
     * MV查看
     */
    @FormUrlEncoded
    @POST("mv/MvLook")
    Observable<ProBaseInfo> postMvLook(@Field("mvid") String mvid,
                                       @Field("userid") String userid);
}
