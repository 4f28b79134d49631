/*
 * Carries the login result: a code, three int ids for user, teacher and school, and a token string
 * that is null when not supplied.
 */
package com.bravolio.teacher.retrofit.bean;

//老师登录
public class ProTeacherLogin {
    private int code;
    private int userid;
    private int teacherid;
    private int schoolid;
    private String token;

    public int getCode() {
        return code;
    }

    public int getUserid() {
        return userid;
    }

    public int getTeacherid() {
        return teacherid;
    }

    public int getSchoolid() {
        return schoolid;
    }

    public String getToken() {
        return token;
    }
}
