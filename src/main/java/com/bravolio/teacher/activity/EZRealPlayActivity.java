/*
 * Shows details for one camera. initData reads the camera object, the device object and a display
 * name from the starting intent, then uses the name as the title. It also fills two text views:
 * one with the camera's serial and channel number, one with an online or offline label.
 */
package com.bravolio.teacher.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * 实时视频播放：MonitoringListActivity 交来的摄像头（CameraInfo、deviceInfo、deviceName）。
 * 画面由萤石 SDK 播放。
 */
public class EZRealPlayActivity extends AppActivity {
    private EZCameraInfo cameraInfo;
    private EZDeviceInfo deviceInfo;

    /**
     * This hook does no work, and initView and initListener are empty as well, so all setup
     * happens in initData.
     */
    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_ez_realplay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        // Both extras are cast and then used below without a null check, so the starting intent
        // must supply CameraInfo and deviceInfo.
        cameraInfo = (EZCameraInfo) getIntent().getSerializableExtra("CameraInfo");
        deviceInfo = (EZDeviceInfo) getIntent().getSerializableExtra("deviceInfo");
        setTitle(getIntent().getStringExtra("deviceName"), 0);
        ((TextView) findViewById(R.id.tv_realplay_camera)).setText(cameraInfo.getDeviceSerial() + " 通道" + cameraInfo.getCameraNo());
        ((TextView) findViewById(R.id.tv_realplay_state)).setText(deviceInfo.getStatus() == 1 ? "在线" : "离线");
    }

    @Override
    public void initListener() {
    }
}
