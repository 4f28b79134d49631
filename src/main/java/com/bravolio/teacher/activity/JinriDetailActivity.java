/*
 * Shows one entry's web page, taking its title and address from the "title" and "url" extras that
 * the list screen puts in the intent. initData sets the title and WebView settings (JavaScript,
 * DOM storage, no cache, pinch zoom without on-screen controls, page fitted to the screen) before
 * loading the address, so every setting applies to that first load. The back view finishes the
 * activity, and onDestroy destroys the WebView.
 */
package com.bravolio.teacher.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;

/**
 * 今日所学详情
 */
public class JinriDetailActivity extends AppActivity {

    @BindView(R.id.show_wv)
    WebView show_wv;

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.aeconomy_detai;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        // The title comes straight from the intent extra and is null if the extra is absent.
        setTitle(title, 0);
        show_wv.setVerticalScrollBarEnabled(false);//不显示垂直滚动条
        show_wv.setHorizontalScrollBarEnabled(false);//不显示水平滚动条
        WebSettings webViewSet = show_wv.getSettings();

        webViewSet.setJavaScriptEnabled(true); // 支持JS

        //DOM Storage字段的设定/获取
        webViewSet.setDomStorageEnabled(true);

        //设置缓存模式（根据CacheMode类的常量选择）
        //setCacheMode(int mode)
        //LOAD_DEFAULT：默认
        //LOAD_NORMAL：正常加载
        // LOAD_CACHE_ELSE_NETWORK：使用缓存，无论其是否过期，仅当缓存中无对应资源时才从网络上获取
        //LOAD_NO_CACHE：不使用缓存
        //LOAD_CACHE_ONLY：仅使用缓存
        webViewSet.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //此方法用于设置web页面是否支持变焦,不过android的webView有三个方面控制缩放，分别是：
        //setSupportZoom(boolean)是否支持变焦
        //setBuiltInZoomControls(boolean)是否使用其内置变焦机制
        //setDisplayZoomControls(boolean)是否使用屏幕上的变焦工具条
        webViewSet.setBuiltInZoomControls(true);//是否使用其内置变焦机制
        //步骤1：支持宽窗口卷
        webViewSet.setUseWideViewPort(true);

        //步骤2：支持双指捏取缩放
        webViewSet.setSupportZoom(true);

        //步骤3：隐藏缩放控件
        webViewSet.setDisplayZoomControls(false);

        //webview详细设置结束，下面开始使用
        webViewSet.setLoadWithOverviewMode(true);//缩放到显示网页全貌
        String url = getIntent().getStringExtra("url");
        // Loaded last, after every setting above has been applied.
        show_wv.loadUrl(url);
    }

    @Override
    public void initListener() {
    }

    /**
     * 跳转界面
     *
     * @param v
     */
    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        // Only iv_back is bound through @OnClick here, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 在activity的onDestroy()中调用webView.destroy()
     * 在关闭了Activity时，如果webview的音乐或视频，还在播放。就必须销毁Webview
     */
    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        show_wv.destroy();
        super.onDestroy();
    }
}
