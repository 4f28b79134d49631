/*
 * Sends one file as a multipart POST to mv/MvUpload and emits the decoded MvUploadInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.MvUploadInfo;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface MvUploadApi {
    /**
     * MV上传
     */
    @Multipart
    @POST("mv/MvUpload")
    Observable<MvUploadInfo> postMvUpload(@Part MultipartBody.Part file);
}
