/*
 * Holds a class camera listing: a numeric code and a list of per-device entries, each a plain set
 * of fields read and written only through matching getters and setters. No method computes or
 * checks anything, so every value is exactly what was last set, with ints and longs at 0 and
 * strings and the list at null until assigned.
 */
package com.bravolio.teacher.retrofit.bean;

import java.util.List;

//班级监控list
public class ClassMonitorListInfo {
    private int code;
    /**
     * Stays null until setCameraList runs, so callers that iterate it must handle a missing list
     * as well as an empty one.
     */
    private List<CameraListEntity> cameraList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<CameraListEntity> getCameraList() {
        return cameraList;
    }

    public void setCameraList(List<CameraListEntity> cameraList) {
        this.cameraList = cameraList;
    }

    /**
     * Static nested, so entries can be created without an outer ClassMonitorListInfo instance;
     * each entry describes one device by name and serial with its time and state values.
     */
    public static class CameraListEntity {
        private int startTime;
        /**
         * The only long field here; every other numeric field is an int, so copying time into one
         * of them can truncate large values.
         */
        private long time;
        private int state;
        private int endWeek;
        private int endTime;
        private String deviceName;
        private int startWeek;
        private String describeTime;
        private String deviceSerial;
        private int tstate;
        private int videoLevel;
        private int own;
        private int consume;

        /**
         * These accessors sit above the fields they use; Java resolves fields anywhere in the
         * class body, so the order has no effect.
         */
        public int getAfterStartTime() {
            return afterStartTime;
        }

        public void setAfterStartTime(int afterStartTime) {
            this.afterStartTime = afterStartTime;
        }

        public int getAfterEndTime() {
            return afterEndTime;
        }

        public void setAfterEndTime(int afterEndTime) {
            this.afterEndTime = afterEndTime;
        }

        /**
         * Like every int field here, 0 when never set, so a 0 cannot be told apart from an absent
         * value.
         */
        private int afterStartTime;
        private int afterEndTime;

        public String getDescribeTime() {
            return describeTime;
        }

        public void setDescribeTime(String describeTime) {
            this.describeTime = describeTime;
        }

        public int getStartWeek() {
            return startWeek;
        }

        public void setStartWeek(int startWeek) {
            this.startWeek = startWeek;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public int getTstate() {
            return tstate;
        }

        public void setTstate(int tstate) {
            this.tstate = tstate;
        }

        public int getVideoLevel() {
            return videoLevel;
        }

        public void setVideoLevel(int videoLevel) {
            this.videoLevel = videoLevel;
        }

        public int getOwn() {
            return own;
        }

        public void setOwn(int own) {
            this.own = own;
        }

        public int getConsume() {
            return consume;
        }

        public void setConsume(int consume) {
            this.consume = consume;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getEndWeek() {
            return endWeek;
        }

        public void setEndWeek(int endWeek) {
            this.endWeek = endWeek;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }
    }
}
