/*
 * Holds one page of learning entries under resultCode and totalPage, names that differ from the
 * code and totalpages fields used by sibling list classes. Each entry has an id, title, brief,
 * cover, link and a long create_date.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//今日所学list
public class ProFindLearnTodayInfo {
    private int resultCode;
    private int totalPage;
    private List<DataEntity> data;

    public int getResultCode() {
        return resultCode;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int id;
        private String title;
        private String brief;
        private String cover;
        private String link;
        /**
         * The underscore name is kept as is, so its getter is getCreate_date.
         */
        private long create_date;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBrief() {
            return brief;
        }

        public String getCover() {
            return cover;
        }

        public String getLink() {
            return link;
        }

        public long getCreate_date() {
            return create_date;
        }
    }
}
