/*
 * Maps a form-encoded POST to mv/MvDelete that carries userid and mvid as body fields and emits
 * the ProBaseInfo reply through an Observable.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MvDeleteApi {
    /**
     * MV删除
     */
    @FormUrlEncoded
    @POST("mv/MvDelete")
    Observable<ProBaseInfo> postMvDelete(@Field("userid") String userid,
                                         @Field("mvid") String mvid);
}
