/*
 * Groups four Retrofit GET calls under the parent path, one list fetch and three review calls, and
 * each emits its converted reply when subscribed.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBabyGrowTeacherList;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.retrofit.bean.ProDeletediscuss;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ClassStatusListApi {
    @GET("parent/teacherList")
    Observable<ProBabyGrowTeacherList> getClassStatusList(@Query("clsid") String clsid, @Query("userid") String userid, @Query("uninx") long uninx);

    @GET("parent/reviewPublish")
    Observable<ProDeletediscuss> clickGood( @Query("type") int type,@Query("ctext") String ctext, @Query("userid") String userid, @Query("gid") int gid);

    /**
     * Shares the parent/reviewDel path with deleteDiscuss, and the two differ only in whether gid
     * or rid is sent alongside userid.
     */
    @GET("parent/reviewDel")
    Observable<ProBaseInfo> cancleClickGood( @Query("userid") String userid, @Query("gid") int gid);

    @GET("parent/reviewDel")
    Observable<ProBaseInfo> deleteDiscuss(@Query("rid") int rid, @Query("userid") String userid);



}
