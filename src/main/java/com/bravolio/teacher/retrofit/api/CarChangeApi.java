/*
 * Declares four form-encoded Retrofit POSTs that share the director/carChange path and differ only
 * in which fields they send, each emitting the reply as ProBaseInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CarChangeApi {
    @FormUrlEncoded
    @POST("director/carChange")
    Observable<ProBaseInfo> postCarChange(@Field("type") String type, @Field("mycar") String mycar, @Field("mytype") String mytype, @Field("myid") String myid, @Field("schoolid") String schoolid);
    /**
     * The two postCarChange overloads are told apart by arity, five strings versus three, and
     * Retrofit drops any null field from the form body.
     */
    @FormUrlEncoded
    @POST("director/carChange")
    Observable<ProBaseInfo> postCarChange(@Field("type") String type, @Field("mycar") String mycar, @Field("cid") String cid);
    @FormUrlEncoded
    @POST("director/carChange")
    Observable<ProBaseInfo> postCarChangeDel(@Field("type") String type, @Field("myid") String myid,@Field("cid") String cid);
    @FormUrlEncoded
    @POST("director/carChange")
    Observable<ProBaseInfo> postCarChangeDel(@Field("type") String type, @Field("mytype") String mytype, @Field("myid") String myid, @Field("cid") String cid);
}
