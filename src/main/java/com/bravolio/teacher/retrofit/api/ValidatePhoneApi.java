/*
 * Maps a form-encoded POST to sms/ValidatePhone that sends phone and type as fields and emits the
 * decoded ProJiaoYanMaInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProJiaoYanMaInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ValidatePhoneApi {
    /**
     *修改注册页面上的手机号获取验证码页面获取验证码
     */
    @FormUrlEncoded
    @POST("sms/ValidatePhone")
    Observable<ProJiaoYanMaInfo> postValidatePhone(@Field("phone") String phone,
                                                   @Field("type") String type);
}
