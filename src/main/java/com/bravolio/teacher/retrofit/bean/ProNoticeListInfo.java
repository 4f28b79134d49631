/*
 * Holds one page of notices with a total page count. Each notice carries an id, a title, a picture
 * path and a lasttime.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//通知list
public class ProNoticeListInfo {
    private int code;
    private int totalpages;
    private List<NoticesEntity> notices;

    public int getCode() {
        return code;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public List<NoticesEntity> getNotices() {
        return notices;
    }

    public static class NoticesEntity {
        private int id;
        private String title;
        /**
         * Lower-case picturepath, unlike picturePath in the sibling classes.
         */
        private String picturepath;
        /**
         * Unlike the long lasttime in the sibling lists, this is a String and is returned without
         * parsing.
         */
        private String lasttime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPicturepath() {
            return picturepath;
        }

        public String getLasttime() {
            return lasttime;
        }
    }
}
