/*
 * Holds a result code plus a count, both ints that read as 0 when unset.
 */
package com.bravolio.teacher.retrofit.bean;

//是否开通小水滴
public class ProCkEduInfo {
    private int code;
    private int count;

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }
}
