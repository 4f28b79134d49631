/*
 * Holds a result code and a detail string for one information item.
 */
package com.bravolio.teacher.retrofit.bean;

//资讯详情
public class ProInfoDetailInfo {
    private int code;
    private String detail;

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }
}
