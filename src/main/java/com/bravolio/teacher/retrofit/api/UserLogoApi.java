/*
 * Maps a GET to parent/UserLogo that sends userId as the userid query parameter and emits
 * UserImageInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.UserImageInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserLogoApi {
    /**
     * 获取用户图标
     */
    @GET("parent/UserLogo")
    Observable<UserImageInfo> getUserLogo(@Query("userid") String userId);
}
