/*
 * Plays a video in a VideoView with playback controls and titles the screen from the launching
 * intent. The view is looked up in initView and used in initData, so initView must run first. The
 * intent must carry "title" and a parseable "url" extra.
 */
package com.bravolio.teacher.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;

/**
 * 示范课视频播放：播放 "url" 的视频，标题为 "title"。
 */
public class MingshiShipinDetailActivity extends AppActivity {
    private VideoView vv_shipin;

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_mingshi_shipin_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        vv_shipin = (VideoView) findViewById(R.id.vv_shipin);
    }

    @Override
    public void initData() {
        setTitle(getIntent().getStringExtra("title"), 0);
        vv_shipin.setMediaController(new MediaController(this));
        vv_shipin.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // start() may be called before the source is prepared; VideoView holds the request and
        // begins playback once preparation finishes.
        vv_shipin.start();
    }

    @Override
    public void initListener() {

    }
}
