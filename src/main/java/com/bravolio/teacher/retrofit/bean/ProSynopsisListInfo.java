/*
 * Lists site entries under a result code. Each entry has title, detail, sname, img, type and url
 * Strings, and type stays text, so any branching on it compares strings.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//学校简介
public class ProSynopsisListInfo {
    private int code;
    private List<SitelistEntity> sitelist;

    public int getCode() {
        return code;
    }

    public List<SitelistEntity> getSitelist() {
        return sitelist;
    }

    public static class SitelistEntity {
        private String title;
        private String detail;
        private String sname;
        private String img;
        private String type;
        /**
         * Returned as stored; nothing here checks the URL format.
         */
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getSname() {
            return sname;
        }

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
