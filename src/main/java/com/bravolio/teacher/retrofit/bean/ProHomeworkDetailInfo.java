/*
 * Holds a result code and one detail string, which is null when not supplied.
 */
package com.bravolio.teacher.retrofit.bean;

//作业详情
public class ProHomeworkDetailInfo {
    private int code;
    private String detail;

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }
}
