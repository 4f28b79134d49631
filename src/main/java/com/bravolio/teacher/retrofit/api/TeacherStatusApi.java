/*
 * Maps a GET to kaoqin/teacherStatus that sends teacherid and date as query parameters and emits
 * ProCurDayKaoqin.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProCurDayKaoqin;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TeacherStatusApi {
    //查询老师考勤日数据接口
    @GET("kaoqin/teacherStatus")
    Observable<ProCurDayKaoqin> getTeacherStatus(@Query("teacherid") String teacherid, @Query("date") String date);
}
