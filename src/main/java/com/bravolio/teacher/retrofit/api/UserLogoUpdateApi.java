/*
 * Maps a form-encoded POST to parent/UserLogoUpdate that sends a logo and profile fields for a
 * user and emits ProModifyUserInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProModifyUserInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The fields go out as userid, newlogo, name, gender and memo in that order, and a null argument
 * is dropped from the form.
 */
public interface UserLogoUpdateApi {
    /**
     * 用户信息修改
     */
    @FormUrlEncoded
    @POST("parent/UserLogoUpdate")
    Observable<ProModifyUserInfo> postUserLogoUpdate(@Field("userid") String userid,
                                                 @Field("newlogo") String newlogo,
                                                 @Field("name") String name,
                                                 @Field("gender") String gender,
                                                 @Field("memo") String memo);
}
