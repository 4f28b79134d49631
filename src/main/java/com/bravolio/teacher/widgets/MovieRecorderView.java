/*
 * Vertical layout of a camera preview above a horizontal progress bar that records video in
 * segments sharing one second counter. The surface callbacks open the camera when the surface
 * appears and release it when it goes away, unless a segment is recording. startRecording unlocks
 * the camera, hands it to a new MediaRecorder writing a fresh file, and starts a one-second tick
 * on the main thread; each tick advances mTimeCount and the bar. stopRecording, or the tick
 * reaching the limit, stops and releases the recorder and relocks the camera.
 */
package com.bravolio.teacher.widgets;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bravolio.teacher.util.ConstantsUtil;

import java.io.File;
import java.io.IOException;

/**
 * 分段录像控件：上面是相机预览，下面是录制进度条（秒）。
 * startRecording 每次录一段新文件（getmVecordFile），stopRecording 停止当前段；
 * 几段的时间累计在 getTimeCount 里，录满 mRecordMaxTime 秒时自动停止并回调 OnRecordFinishListener。
 */
public class MovieRecorderView extends LinearLayout implements SurfaceHolder.Callback {

    public Camera mCamera;
    public boolean mIsRecording;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private ProgressBar mProgressBar;
    private MediaRecorder mMediaRecorder;
    private File mVecordFile;
    private int mTimeCount;
    /**
     * Limit in seconds across all segments; it is also the progress bar's maximum, set once in the
     * constructor.
     */
    private int mRecordMaxTime = 20;
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private OnRecordFinishListener mOnRecordFinishListener;
    /**
     * Bound to the main looper so the tick can update the progress bar directly.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeTask = new Runnable() {
        @Override
        public void run() {
            mTimeCount++;
            mProgressBar.setProgress(mTimeCount);
            // Example: segments of 8 s and then 12 s reach 20 on the last tick, so recording stops
            // and the listener fires; below the limit the task re-posts itself for the next
            // second.
            if (mTimeCount >= mRecordMaxTime) {
                stopRecording();
                if (mOnRecordFinishListener != null) {
                    mOnRecordFinishListener.onRecordFinish();
                }
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public interface OnRecordFinishListener {
        void onRecordFinish();
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSurfaceView = new SurfaceView(context);
        // Height 0 with weight 1 lets the preview take all the height the bar leaves.
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(mRecordMaxTime);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            initCamera();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A recording segment is still using the camera, so it is released only when idle.
        if (!mIsRecording) {
            stopCamera();
        }
    }

    private void initCamera() throws IOException {
        // Releases any camera already open, so reopening, as chCamera does, never holds two.
        stopCamera();
        mCamera = Camera.open(mCameraId);
        mCamera.setDisplayOrientation(90);
        mCamera.setPreviewDisplay(mSurfaceHolder);
        mCamera.startPreview();
    }

    /**
     * 开始录一段。isCancel 为 true 表示上一次的录像已作废，时间和进度从 0 算起。
     */
    public void startRecording(boolean isCancel) {
        // With false, time and progress continue from the previous segment, so several segments
        // share one limit.
        if (isCancel) {
            mTimeCount = 0;
            mProgressBar.setProgress(0);
        }
        try {
            if (mCamera == null) {
                initCamera();
            }
            File dir = new File(ConstantsUtil.SAVE_IMG_PATH);
            dir.mkdirs();
            // Each segment writes its own new file, named recording…mp4 with a unique middle part,
            // so getmVecordFile returns only the latest segment.
            mVecordFile = File.createTempFile("recording", ".mp4", dir);
            // The camera must be unlocked before MediaRecorder.setCamera so the recorder can use
            // it; releaseRecorder locks it again.
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
            // MediaRecorder needs this order: sources, then output format, then size, bit rate and
            // encoders, then the output file, and prepare before start.
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoSize(640, 480);
            mMediaRecorder.setVideoEncodingBitRate(1024 * 1024);
            // Rotation hint stored in the file: 90 degrees for the back camera, 270 for the front.
            mMediaRecorder.setOrientationHint(mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            mIsRecording = true;
            mHandler.postDelayed(mTimeTask, 1000);
        } catch (IOException e) {
            e.printStackTrace();
            // Frees a half-built recorder and relocks the camera; mIsRecording stays false and no
            // tick is posted.
            releaseRecorder();
        }
    }

    /**
     * 停止当前这一段；没有在录时什么也不做。
     */
    public void stopRecording() {
        // Cancels a pending tick even when not recording, before the early return.
        mHandler.removeCallbacks(mTimeTask);
        if (!mIsRecording) {
            return;
        }
        mIsRecording = false;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, e.g.
            // when stopped right after start; catching it lets the recorder still be released.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        releaseRecorder();
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mCamera != null) {
            mCamera.lock();
        }
    }

    public void stopCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public int getTimeCount() {
        return mTimeCount;
    }

    public File getmVecordFile() {
        return mVecordFile;
    }

    /**
     * Clears only the bar; mTimeCount keeps its value.
     */
    public void resetProgress() {
        mProgressBar.setProgress(0);
    }

    public void setOnRecordFinishListener(OnRecordFinishListener onRecordFinishListener) {
        mOnRecordFinishListener = onRecordFinishListener;
    }

    /**
     * 前后摄像头切换；前置摄像头没有闪光灯，闪光灯按钮随之隐藏。
     */
    public void chCamera(Button flashButton) {
        // No switch while recording or on a device with fewer than two cameras.
        if (mIsRecording || Camera.getNumberOfCameras() < 2) {
            return;
        }
        mCameraId = mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        flashButton.setVisibility(mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK ? View.VISIBLE : View.GONE);
        try {
            initCamera();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setRecoderViewInVisiable() {
        setVisibility(View.INVISIBLE);
    }

    public void setRecoderViewVisiable() {
        setVisibility(View.VISIBLE);
    }
}
