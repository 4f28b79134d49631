/*
 * Holds a single numeric result code, which several empty subclasses inherit unchanged.
 */
package com.bravolio.teacher.retrofit.bean;

//通用返回
public class ProBaseInfo {
    private int code;

    public int getCode() {
        return code;
    }
}
