/*
 * Maps a form-encoded POST to sms/PwdValidate that sends phone and pwd and emits the ProBaseInfo
 * reply.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Only the phone and the new password are sent, and pwd travels under the field name newPwd.
 */
public interface PwdValidateApi {
    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("sms/PwdValidate")
    Observable<ProBaseInfo> postPwdValidate(@Field("phone") String phone,
                                            @Field("newPwd") String pwd);
}
