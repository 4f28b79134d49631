/*
 * Holds a result code and the checksum string that came back with it.
 */
package com.bravolio.teacher.retrofit.bean;

//短信校验码
public class ProJiaoYanMaInfo {
    private int code;
    private String checksum;

    public int getCode() {
        return code;
    }

    public String getChecksum() {
        return checksum;
    }
}
