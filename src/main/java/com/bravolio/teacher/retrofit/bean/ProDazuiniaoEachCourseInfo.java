/*
 * Lists the lessons of one book, each with an id named did, a title and an ordernum. The list
 * keeps whatever order it was filled in, and nothing here sorts it by ordernum.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//大嘴鸟课本课程list
public class ProDazuiniaoEachCourseInfo {
    private int code;
    private List<SlistEntity> slist;

    public int getCode() {
        return code;
    }

    public List<SlistEntity> getSlist() {
        return slist;
    }

    public static class SlistEntity {
        private int did;
        private String title;
        private int ordernum;

        public int getDid() {
            return did;
        }

        public String getTitle() {
            return title;
        }

        public int getOrdernum() {
            return ordernum;
        }
    }
}
