/*
 * Holds a result code and one detail string, which is null when not supplied.
 */
package com.bravolio.teacher.retrofit.bean;

//课程表详情
public class ProCoursekDetialInfo {
    private int code;
    private String detail;

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }
}
