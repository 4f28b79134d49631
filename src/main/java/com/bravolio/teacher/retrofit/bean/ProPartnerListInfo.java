/*
 * Wraps a single list of case entries with no result code. Each entry holds an id, title, cover,
 * link and keyField, all as Strings.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//小水滴备课list
public class ProPartnerListInfo {
    private List<CaselistEntity> caselist;

    public List<CaselistEntity> getCaselist() {
        return caselist;
    }

    public static class CaselistEntity {
        private String id;
        private String title;
        private String cover;
        private String link;
        /**
         * Kept as text like every other field in the entry, so nothing is converted on read.
         */
        private String keyField;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getLink() {
            return link;
        }

        public String getKeyField() {
            return keyField;
        }
    }
}
