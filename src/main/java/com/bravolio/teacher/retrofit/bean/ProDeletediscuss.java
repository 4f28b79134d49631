/*
 * Holds a result code and one rid int, both 0 when unset.
 */
package com.bravolio.teacher.retrofit.bean;

//动态点赞
public class ProDeletediscuss {
    private int code;
    private int rid;

    public int getCode() {
        return code;
    }

    public int getRid() {
        return rid;
    }
}
