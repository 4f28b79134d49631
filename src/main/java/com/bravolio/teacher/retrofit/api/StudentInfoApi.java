/*
 * Maps a GET to director/StudentInfo that sends studentId as the studentid query parameter and
 * emits ProStudentInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProStudentInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取学生详情Api
 */

public interface StudentInfoApi {
    @GET("director/StudentInfo")
    Observable<ProStudentInfo>getStudentInfo(@Query("studentid")String studentId);
}
