/*
 * Maps a form-encoded POST to public/onlyLogin that sends a single token field and emits the
 * decoded ProSuccess.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProSuccess;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OnlyLoginApi {
    /**
     * OnlyLogin接口
     */
    @FormUrlEncoded
    @POST("public/onlyLogin")
    Observable<ProSuccess> onlyLogin(@Field("token") String token);
}
