/*
 * Displays one lesson plan as HTML in a WebView. initData reads the "title" and "did" extras, sets
 * the title, configures the WebView and then calls getSdetaDetail. That method fetches the detail
 * for did and loads the returned HTML text into the view. The WebView is destroyed together with
 * the activity.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.SdetaDetailApi;
import com.bravolio.teacher.retrofit.bean.ProDazuiniaoCourseDetailInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 大嘴鸟课程教案详情
 */
public class DazuiniaoCourseDetailActivity extends AppActivity {

    @BindView(R.id.show_wv)
    WebView show_wv;

    /**
     * Holds the "did" extra. initData sets it before calling getSdetaDetail, which reads it for
     * the request.
     */
    private String did;

    @Override
    public void onRoot(Bundle savedInstanceState) {
    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_dazuiniao_course_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        setTitle(title);
        did = intent.getStringExtra("did");

        show_wv.setVerticalScrollBarEnabled(false);
        show_wv.setHorizontalScrollBarEnabled(false);

        WebSettings settings = show_wv.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        // Resources are loaded from the network rather than from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Pinch zoom is enabled, while setDisplayZoomControls(false) below keeps the on-screen
        // zoom buttons hidden.
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        // Lets page scripts use DOM storage such as localStorage.
        settings.setDomStorageEnabled(true);
        getSdetaDetail();
    }

    @Override
    public void initListener() {
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void getSdetaDetail() {// 课程教案详情
        SdetaDetailApi api = RetrofitManager.getBaseRet().create(SdetaDetailApi.class);
        Observable<ProDazuiniaoCourseDetailInfo> observable = api.getSdetaDetail(did);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProDazuiniaoCourseDetailInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                compositeDisposable.add(disposable);
            }
            @Override
            public void onNext(@NonNull ProDazuiniaoCourseDetailInfo body) {
                if (body != null && body.getCode() == 0) {
                    // The HTML string is loaded with a null base URL, so relative links resolve
                    // against about:blank. A non-zero code leaves the view empty.
                    show_wv.loadDataWithBaseURL(null, body.getDetail().getContext(), "text/html", "UTF-8", null);
                }
            }
            @Override
            public void onError(@NonNull Throwable throwable) {
                // This screen opens no loading dialog, so neither callback has one to close.
                rxJavaOnError(throwable);
            }
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy runs after super.onDestroy and releases the WebView, so the view must not be
        // used after this point.
        show_wv.destroy();
    }
}
