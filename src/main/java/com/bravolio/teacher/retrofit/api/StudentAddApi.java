/*
 * Maps a form-encoded POST to director/StudentAdd that sends a student record as form fields and
 * emits the ProBaseInfo reply.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 教师端学生新增Api
 */

public interface StudentAddApi {
    /**
     * Fourteen String fields are encoded in parameter order; guardianContact and workPlace keep
     * camel case on the wire, while the rest are lower case. No value is checked or converted
     * here, so each String goes out as given and a null one is dropped from the form. Because
     * every parameter is a String, swapping two arguments at a call site still compiles.
     */
    @FormUrlEncoded
    @POST("director/StudentAdd")
    Observable<ProBaseInfo>postStudentAdd(@Field("schoolid")String schoolid,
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
                                                   @Field("relation")String relation);
}
