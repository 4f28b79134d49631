/*
 * Maps a form-encoded POST to parent/PhoneValidate that sends a user id with an old and a new
 * password and emits ProPhoneValidateInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProPhoneValidateInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * oldPwd and newPwd go out under the field names oldpassword and newpassword.
 */
public interface PhoneValidateApi {
    /**
     * 原密码修改
     */
    @FormUrlEncoded
    @POST("parent/PhoneValidate")
    Observable<ProPhoneValidateInfo> postPhoneValidate(@Field("userid") String userId,
                                                       @Field("oldpassword") String oldPwd,
                                                       @Field("newpassword") String newPwd);
}
