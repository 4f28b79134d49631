/*
 * Declares three overloaded Retrofit GETs named getList that hit different partner list paths and
 * are told apart by parameter count of four, two or one string.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProArticlePartnerListInfo;
import com.bravolio.teacher.retrofit.bean.ProGuidePartnerListInfo;
import com.bravolio.teacher.retrofit.bean.ProPartnerListInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ListApi {
    @GET("case/partner/list")
    Observable<ProPartnerListInfo> getList(@Query("bookId") String bookId, @Query("pnum") String pnum, @Query("page") String page, @Query("caseType") String caseType);

    @GET("article/partner/list")
    Observable<ProArticlePartnerListInfo> getList(@Query("pnum") String pnum, @Query("page") String page);

    /**
     * Unlike the other two, this reply is converted straight into a list of
     * ProGuidePartnerListInfo rather than a single wrapper object.
     */
    @GET("guide/partner/list")
    Observable<List<ProGuidePartnerListInfo>> getList(@Query("bookId") String bookId);
}
