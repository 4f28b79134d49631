/*
 * Plain mutable holder for a video's id, size, title, path, duration.
 */
package com.bravolio.teacher.huanxin;

public class VideoEntity {
    public int ID, size;
    public String title, filePath;
    public int duration;
}
