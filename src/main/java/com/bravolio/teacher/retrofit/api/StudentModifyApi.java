/*
 * Maps a form-encoded POST to director/StudentModify that sends an edited student record and emits
 * the ProBaseInfo reply.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 教师端学生修改Api
 */

public interface StudentModifyApi {
        /**
         * The fields match postStudentAdd's plus studentid, which sits between memo and relation,
         * fifteen in all. Since every one is a String, a caller copying arguments from the add
         * call must insert studentId at that spot; otherwise the values shift into the wrong
         * fields with no compile error. A null argument is left out of the form.
         */
        @FormUrlEncoded
        @POST("director/StudentModify")
        Observable<ProBaseInfo> postStudentModify(@Field("schoolid")String schoolid,
                                                  @Field("classid")String  classid,
                                                  @Field("name")String name,
                                                  @Field("gender")String gender,
                                                  @Field("birthdate")String birthdate,
                                                  @Field("nation")String nation,
                                                  @Field("residence")String residence,
                                                  @Field("address")String address,
                                                  @Field("guardian")String guardian,
                                                  @Field("guardianContact")String guardianContact,
                                                  @Field("isteacher")String isteacher,
                                                  @Field("workPlace")String workPlace,
                                                  @Field("memo")String memo,
                                                  @Field("studentid")String studentId,
                                                  @Field("relation")String relation);
}
