/*
 * Lists students' attendance, each with a name, a logo, an int flag and six long times numbered
 * time1 to time6. Nothing here says what each slot stands for. An unset slot reads as 0, so
 * callers cannot tell a missing time from a zero one.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//学生考勤详情
public class ProKqListInfo {
    private int code;
    private List<StuEntity> stu;

    public int getCode() {
        return code;
    }

    public List<StuEntity> getStu() {
        return stu;
    }

    public static class StuEntity {
        private String name;
        private String logo;
        private int flag;
        /**
         * Six separate fields rather than an array, each with its own getter.
         */
        private long time1;
        private long time2;
        private long time3;
        private long time4;
        private long time5;
        private long time6;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public int getFlag() {
            return flag;
        }

        public long getTime1() {
            return time1;
        }

        public long getTime2() {
            return time2;
        }

        public long getTime3() {
            return time3;
        }

        public long getTime4() {
            return time4;
        }

        public long getTime5() {
            return time5;
        }

        public long getTime6() {
            return time6;
        }
    }
}
