/*
 * Declares a Retrofit GET to teacher/friends with userid and teacherid query values, emitting the
 * reply as ProTeacherFriendsListInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProTeacherFriendsListInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FriendsApi {
    @GET("teacher/friends")
    Observable<ProTeacherFriendsListInfo> getFriends(@Query("userid") String userid, @Query("teacherid") String teacherid);
}
