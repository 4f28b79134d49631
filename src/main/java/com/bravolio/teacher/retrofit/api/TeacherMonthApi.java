/*
 * Maps a GET to kaoqin/teacherMonth that sends teacherid and date as query parameters and emits
 * ProCurMonthKaoqin.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProCurMonthKaoqin;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

//查询老师考勤月数据接口
public interface TeacherMonthApi {
    @GET("kaoqin/teacherMonth")
    Observable<ProCurMonthKaoqin> getTeacherMonth(@Query("teacherid")String teacherid,@Query("date")String date);
}
