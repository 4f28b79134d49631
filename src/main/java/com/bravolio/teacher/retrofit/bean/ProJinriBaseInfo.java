/*
 * Holds only resultCode, named differently from the code field of ProBaseInfo.
 */
package com.bravolio.teacher.retrofit.bean;

//今日所学添加删除
public class ProJinriBaseInfo {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }
}
