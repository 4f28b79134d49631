/*
 * Returns notices under a result code, each reduced to just a title string, with no id that a
 * detail lookup could use.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//首页最新通知
public class ProNewMessageInfo {
    private int code;
    private List<NoticeEntity> notice;

    public int getCode() {
        return code;
    }

    public List<NoticeEntity> getNotice() {
        return notice;
    }

    public static class NoticeEntity {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
