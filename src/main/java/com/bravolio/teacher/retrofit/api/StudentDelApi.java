/*
 * Maps a form-encoded POST to director/StudentDel that sends a single studentid field and emits
 * the ProBaseInfo reply.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 教师端学生删除Api
 */

public interface StudentDelApi {
        @FormUrlEncoded
        @POST("director/StudentDel")
        Observable<ProBaseInfo>postStudentDel(@Field("studentid")String studentid);
}
