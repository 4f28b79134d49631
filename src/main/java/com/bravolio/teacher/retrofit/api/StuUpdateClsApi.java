/*
 * Maps a form-encoded POST to director/stuUpdateCls that moves a student to a class and emits the
 * ProBaseInfo reply.
 */
package com.bravolio.teacher.retrofit.api;

import com.bravolio.teacher.retrofit.bean.ProBaseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 *@decrption 学生个人中心调班接口
 */
public interface StuUpdateClsApi {
    /**
     * studentId and classId go out as the fields studentid and classid.
     */
    @FormUrlEncoded
    @POST("director/stuUpdateCls")
    Observable<ProBaseInfo>postStuUpdateCls(@Field("studentid")String studentId,@Field("classid")String classId);
}
