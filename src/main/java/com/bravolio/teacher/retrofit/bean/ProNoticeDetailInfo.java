/*
 * Holds a result code and one detail string for a single notice.
 */
package com.bravolio.teacher.retrofit.bean;

//通知详情
public class ProNoticeDetailInfo {
    private int code;
    private String detail;

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }
}
