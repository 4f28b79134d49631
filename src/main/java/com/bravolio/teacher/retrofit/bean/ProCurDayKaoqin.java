/*
 * Carries a teacher's attendance state for the current day: an int state, a reason string and two
 * long times named time3 and time4.
 */
package com.bravolio.teacher.retrofit.bean;

//老师当天考勤
public class ProCurDayKaoqin {
    private int code;
    private int state;
    private String reason;
    private long time3;
    private long time4;

    public int getCode() {
        return code;
    }

    public int getState() {
        return state;
    }

    public String getReason() {
        return reason;
    }

    public long getTime3() {
        return time3;
    }

    public long getTime4() {
        return time4;
    }
}
