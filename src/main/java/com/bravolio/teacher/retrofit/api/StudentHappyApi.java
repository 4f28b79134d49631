/*
 * Maps a form-encoded POST to kaoqin/StudentHappy that sends a date range, a user, a reason and a
 * student, and emits ProBaseInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StudentHappyApi {
    /**
     * startDate goes out as the field date and endDate as enddate, so the wire names do not match
     * the parameter names.
     */
    @FormUrlEncoded
    @POST("kaoqin/StudentHappy")
    Observable<ProBaseInfo>postStudentHappy(@Field("date")String startDate,@Field("enddate")String endDate,
                                                  @Field("userid")String userId,
                                                  @Field("reason")String reason,
                                                  @Field("studentid")String studentId);
}
