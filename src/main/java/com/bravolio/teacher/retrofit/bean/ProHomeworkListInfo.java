/*
 * Holds one page of homework entries plus the total page count. Each entry has the same fields as
 * a course list entry: an id, a title, an author name and a long lasttime.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//作业list
public class ProHomeworkListInfo {
    private int code;
    /**
     * Reads as 0 when unset, so on its own it cannot tell an empty result from a missing one.
     */
    private int totalpages;
    private List<HomeworksEntity> homeworks;

    public int getCode() {
        return code;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public List<HomeworksEntity> getHomeworks() {
        return homeworks;
    }

    public static class HomeworksEntity {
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
