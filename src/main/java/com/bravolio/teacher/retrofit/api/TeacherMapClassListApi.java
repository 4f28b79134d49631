/*
 * Maps a GET to teacher/TeacherMapClassList that sends teacherId as the teacherid query parameter
 * and emits ProClassListOfTeacher.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProClassListOfTeacher;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 教师端根据老师id获取其班级列表Api
 */

public interface TeacherMapClassListApi {
    @GET("teacher/TeacherMapClassList")
    Observable<ProClassListOfTeacher> getTeacherMapClassList(@Query("teacherid") String teacherId);
}
