/*
 * Shows one image at full size. initViews takes its address from the "big_img_url" extra of the
 * starting intent, logs it and loads it into the bound image view, showing the default head
 * picture if loading fails.
 */
package com.bravolio.teacher.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.module.base.BaseActivity;
import com.bumptech.glide.Glide;

/**
 * 图片大图预览页面
 */
public class ObserveBigPicActivity extends BaseActivity{
    @BindView(R.id.iv_big_pic)
    ImageView iv_big_pic;
    private static final String TAG = "ObserveBigPicActivity";

    private String big_img_url;
    @Override
    protected int attachLayoutRes() {
        return R.layout.observer_big_pic_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {

        setTitle("图片",0);

       //接收地址
        big_img_url = getIntent().getStringExtra("big_img_url");
        Log.i(TAG, "initData: big_url"+big_img_url);

        Glide.with(this).load(big_img_url).error(R.mipmap.default_head).into(iv_big_pic);

    }

    /**
     * This page handles no refresh, extra click or add action, so these overrides are empty.
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View view) {

    }

    @Override
    protected void WidgetClickAdd() {

    }
}
