/*
 * Maps a GET to teacher/recordList that returns ProLookAlbumPersonInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProLookAlbumPersonInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RecordListApi {
    /**
     * type and albumId are sent as the query parameters type and albumid.
     */
    @GET("teacher/recordList")
    Observable<ProLookAlbumPersonInfo> getRecordList(@Query("type") String type,
                                              @Query("albumid") String albumId);
}
