/*
 * Maps a form-encoded POST to teacher/TeacherLogin that sends phone and password and emits the
 * decoded ProTeacherLogin.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProTeacherLogin;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * pwd is sent as the form field password in the request body, not in the URL.
 */
public interface TeacherLoginApi {
    /**
     * 教师登录接口
     */
    @FormUrlEncoded
    @POST("teacher/TeacherLogin")
    Observable<ProTeacherLogin> postTeacherLogin(@Field("phone") String phone,
                                                 @Field("password") String pwd);
}
