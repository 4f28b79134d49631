/*
 * Maps a GET to director/StudentRecover that sends studentid as a query parameter and emits the
 * ProBaseInfo reply.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 误删恢复Api
 */
public interface StudentRecoverApi {
    @GET("director/StudentRecover")
    Observable<ProBaseInfo>getStudentRecover(@Query("studentid")String studentid);
}
