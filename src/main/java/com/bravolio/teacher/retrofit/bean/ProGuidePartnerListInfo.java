/*
 * Describes one item with an id, title, brief, cover and link, all Strings, and no result code.
 * Even the id is text, so compare it with equals.
 */
package com.bravolio.teacher.retrofit.bean;

//小水滴作业
public class ProGuidePartnerListInfo {
    private String id;
    private String title;
    private String brief;
    private String cover;
    private String link;

    public String getId() {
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
}
