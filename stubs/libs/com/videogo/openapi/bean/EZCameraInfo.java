// Stand-in for the EZVIZ SDK's EZCameraInfo, written for this app: one camera of a device.
package com.videogo.openapi.bean;

import java.io.Serializable;

public class EZCameraInfo implements Serializable {

    private final String deviceSerial;
    private final int cameraNo;

    public EZCameraInfo(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getCameraNo() {
        return cameraNo;
    }
}
