/*
 * Holds one page of course entries with a total page count beside the result code. Each entry has
 * an id, a title, an author name and a long lasttime.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//课程表list
public class ProCoursekListInfo {
    private int code;
    /**
     * Total number of pages, not entries; reads as 0 when unset.
     */
    private int totalpages;
    private List<CoursesEntity> courses;

    public int getCode() {
        return code;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public List<CoursesEntity> getCourses() {
        return courses;
    }

    public static class CoursesEntity {
        private int id;
        private String title;
        private String username;
        private long lasttime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUsername() {
            return username;
        }

        public long getLasttime() {
            return lasttime;
        }
    }
}
