/*
 * Maps a form-encoded POST to kaoqin/teacherHappy that sends five String fields and emits the
 * ProBaseInfo reply.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 老师请假接口
 */
public interface TeacherHappyApi {
    /**
     * Both userid and teacherid are sent, and startDate and endDate go out under the names date
     * and enddate, as in postStudentHappy.
     */
    @FormUrlEncoded
    @POST("kaoqin/teacherHappy")
    Observable<ProBaseInfo> postTeacherHappy(@Field("userid")String userId,
                                             @Field("teacherid")String teacherId,
                                             @Field("date")String startDate,
                                             @Field("enddate")String endDate,
                                             @Field("reason")String reason);
}
