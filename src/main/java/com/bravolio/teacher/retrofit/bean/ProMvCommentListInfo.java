/*
 * Holds one page of video comments with a total page count. Each comment has the commenter's name,
 * a logo, the text content and a long lasttime.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//视频评论list
public class ProMvCommentListInfo {
    private int code;
    /**
     * Counts pages, not comments; reads as 0 when unset.
     */
    private int totalpages;
    private List<CommentsEntity> comments;

    public int getCode() {
        return code;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public List<CommentsEntity> getComments() {
        return comments;
    }

    public static class CommentsEntity {
        private String name;
        private String logo;
        private String content;
        private long lasttime;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getContent() {
            return content;
        }

        public long getLasttime() {
            return lasttime;
        }
    }
}
