/*
 * Shows a help page in a WebView, taking the page title and the address from the launching
 * intent's "title" and "url" extras.
 */
package com.bravolio.teacher.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;

/**
 * 使用帮助的网页：标题和地址由 HelpActivity 以 "title"、"url" 传入
 */
public class HelpWebpageActivity extends AppActivity {
    private WebView show_wv;

    @Override
    public void onRoot(Bundle savedInstanceState) {
    }

    @Override
    public int setLayoutResID() {
        return R.layout.economy_detai;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // show_wv stays null until this runs, so initData depends on being called after initView.
        show_wv = (WebView) findViewById(R.id.show_wv);
    }

    @Override
    public void initData() {
        setTitle(getIntent().getStringExtra("title"), 0);
        show_wv.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        show_wv.setWebViewClient(new WebViewClient());
        show_wv.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initListener() {
    }
}
