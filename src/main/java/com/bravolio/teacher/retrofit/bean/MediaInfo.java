/*
 * Describes one media item by name, size, duration and location, plus an optional image location,
 * message and artist. Each constructor fills a different subset and leaves the rest at null or 0,
 * and Serializable lets instances be passed where Java serialization is used.
 */
package com.bravolio.teacher.retrofit.bean;

import java.io.Serializable;

public class MediaInfo implements Serializable {
    /// 文件名
    private String name;
    /// 文件大小
    private long size;
    /// 文件时长
    private long duaration;
    /// 文件所在路径
    private String uri;

    private String imageUri;

    private String message;

    private String artist;

    /**
     * Leaves every field at null or 0 for setters to fill.
     */
    public MediaInfo() {
    }

    /**
     * Fills the four core fields; imageUri, message and artist stay null.
     */
    public MediaInfo(String name, long size, long duaration, String uri) {
        this.name = name;
        this.size = size;
        this.duaration = duaration;
        this.uri = uri;
    }
    /**
     * The third argument is stored in imageUri. The size and duaration fields stay 0.
     */
    public MediaInfo(String name, String uri,String imageUri,String message) {
        this.name = name;
        this.uri = uri;
        this.imageUri =imageUri;
        this.message =message;
    }
    /**
     * Same as the four-argument numeric constructor plus artist; imageUri and message stay null.
     */
    public MediaInfo(String name, long size, long duaration, String uri,String artist) {
        this.name = name;
        this.size = size;
        this.duaration = duaration;
        this.uri = uri;
        this.artist =artist;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Returns the value exactly as set; no unit conversion happens here.
     */
    public long getDuaration() {
        return duaration;
    }

    public void setDuaration(long duaration) {
        this.duaration = duaration;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }
}
