/*
 * Declares a Retrofit GET to director/classInfo with a classid query value, whose reply is
 * converted to ProAssignTeaStuList.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProAssignTeaStuList;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ClassInfoApi {
    @GET("director/classInfo")
    Observable<ProAssignTeaStuList> getClassInfo(@Query("classid") String classid);
}
