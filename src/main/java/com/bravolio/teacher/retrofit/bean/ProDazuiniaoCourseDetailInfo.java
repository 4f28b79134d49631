/*
 * Wraps a course detail in a nested object whose only field is a context string.
 */
package com.bravolio.teacher.retrofit.bean;

//大嘴鸟课程详情
public class ProDazuiniaoCourseDetailInfo {
    private int code;
    private DetailEntity detail;

    public int getCode() {
        return code;
    }

    /**
     * Null when absent, so getDetail().getContext() needs a null check first.
     */
    public DetailEntity getDetail() {
        return detail;
    }

    public static class DetailEntity {
        private String context;

        public String getContext() {
            return context;
        }
    }
}
