/*
 * Maps a form-encoded POST to kaoqin/sweepCode that reports a scan and emits the ProBaseInfo
 * reply.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 扫一扫接口
 */
public interface SweepCodeApi {
    /**
     * schoolId and studentId are sent as schoolid and studentid, while memType keeps its
     * camel-case name.
     */
    @FormUrlEncoded
    @POST("kaoqin/sweepCode")
    Observable<ProBaseInfo> postSweepCode(@Field("schoolid")String schoolId,
                                          @Field("studentid")String studentId,
                                          @Field("memType")String memType);
}
