/*
 * Declares three multipart Retrofit POSTs to parent/ImageUpload that differ in how the parts are
 * supplied, and each emits the reply as ImageUploadInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ImageUploadInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ImageUploadApi {

    @Multipart
    @POST("parent/ImageUpload")
    Observable<ImageUploadInfo> postUploadPics(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("parent/ImageUpload")
    Observable<ImageUploadInfo> postImageUpload(@Part  MultipartBody.Part image);

    /**
     * Each array element is sent as its own part, named by the Part's own headers since the
     * annotation gives no name.
     */
    @Multipart
    @POST("parent/ImageUpload")
    Observable<ImageUploadInfo> postImageUpload(@Part  MultipartBody.Part[] image);
}
