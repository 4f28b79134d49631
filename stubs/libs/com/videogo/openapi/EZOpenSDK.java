// Stand-in for the EZVIZ camera cloud SDK's EZOpenSDK, written for this app: with an access token
// set, getDeviceInfo answers an online device with one camera for the serial asked. No video.
package com.videogo.openapi;

import android.text.TextUtils;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

public class EZOpenSDK {

    private static final EZOpenSDK instance = new EZOpenSDK();

    private String accessToken;

    public static EZOpenSDK getInstance() {
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) {
        if (TextUtils.isEmpty(accessToken)) {
            throw new IllegalStateException("no access token");
        }
        return new EZDeviceInfo(new EZCameraInfo(deviceSerial, 1));
    }
}
