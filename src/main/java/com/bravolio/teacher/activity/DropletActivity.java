/*
 * Shows a web page in a WebView, taking the page address from the "url" extra and the title from
 * the "title" extra. A loading indicator is shown before the load starts and dismissed once
 * progress reaches 50. The WebView is destroyed along with the activity.
 */
package com.bravolio.teacher.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;

public class DropletActivity extends AppActivity {
    @BindView(R.id.show_wv)
    WebView show_wv;

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.economy_detai;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        final String title = getIntent().getStringExtra("title");
        setTitle(title,0);
        show_wv.setVerticalScrollBarEnabled(false);
        show_wv.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = show_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE sends every load to the network instead of the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置显示缩放按钮
        webSettings.setBuiltInZoomControls(true);
        // A wide viewport together with overview mode lays the page out at its full width, then
        // zooms out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        show_wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Loading is dismissed at half progress, not at 100, so the page may still be
                // rendering. Later progress calls above 50 repeat the dismiss.
                if (newProgress >= 50) {
                    dismissLoading();
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        showLoading();
        show_wv.loadUrl(url);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so the WebView releases its resources when the screen
        // closes.
        show_wv.destroy();
    }
}
