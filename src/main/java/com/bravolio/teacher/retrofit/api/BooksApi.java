/*
 * Declares a parameterless Retrofit GET to case/books whose reply is converted to ProBookListInfo.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBookListInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface BooksApi {
    @GET("case/books")
    Observable<ProBookListInfo> getBooks();
}
