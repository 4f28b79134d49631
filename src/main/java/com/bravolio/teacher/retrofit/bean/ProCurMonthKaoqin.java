/*
 * Returns one month of per-day entries, each a date string with an int flag. The meanings of the
 * flag values are not defined in this class.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//老师当月考勤
public class ProCurMonthKaoqin {
    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String date;
        private int flag;

        public String getDate() {
            return date;
        }

        public int getFlag() {
            return flag;
        }
    }
}
