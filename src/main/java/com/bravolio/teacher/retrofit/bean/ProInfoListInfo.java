/*
 * Holds one page of news entries and a total page count. Each entry has an id, a title, a picture
 * path and a long lasttime.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//资讯list
public class ProInfoListInfo {
    private int code;
    private int totalpages;
    private List<NewsEntity> news;

    public int getCode() {
        return code;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public List<NewsEntity> getNews() {
        return news;
    }

    public static class NewsEntity {
        private int id;
        private String title;
        private String picturePath;
        /**
         * A long here, while the notice list keeps its lasttime as a String.
         */
        private long lasttime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public long getLasttime() {
            return lasttime;
        }
    }
}
