/*
 * Declares a Retrofit GET to gifteds/booksdetaList with a bookid query value, emitting the reply
 * as ProDazuiniaoEachCourseInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProDazuiniaoEachCourseInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BooksdetaListApi {
    @GET("gifteds/booksdetaList")
    Observable<ProDazuiniaoEachCourseInfo> getBooksdetaList(@Query("bookid") String bookid);
}
