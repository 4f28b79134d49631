/*
 * Maps a GET to director/StudentCUTListTwo that sends classId as the classid query parameter and
 * emits ProRedoStuListInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProRedoStuListInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 调岗列表中再次调班接口
 */

public interface StudentCUTListTwoApi {
    @GET("director/StudentCUTListTwo")
    Observable<ProRedoStuListInfo> getStudentCUTListTwo(@Query("classid")String classId);
}
