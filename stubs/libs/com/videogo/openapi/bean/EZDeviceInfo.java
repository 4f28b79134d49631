// Stand-in for the EZVIZ SDK's EZDeviceInfo, written for this app: a device, its state
// (1 online) and its cameras.
package com.videogo.openapi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EZDeviceInfo implements Serializable {

    private final List<EZCameraInfo> cameraInfoList;

    public EZDeviceInfo(EZCameraInfo... cameras) {
        this.cameraInfoList = new ArrayList<>(Arrays.asList(cameras));
    }

    public int getStatus() {
        return 1;
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }
}
