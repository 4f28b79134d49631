/*
 * Shows the HTML detail of a course or a homework item in a WebView, picking which one to fetch
 * from the intent's "type" extra and fetching the item named by "noticeId". Both request methods
 * follow the same path: fetch on the io scheduler, and on a code-0 reply on the main thread
 * URL-decode the detail, prefix a style rule, and load it into the WebView. Subscriptions go into
 * the shared compositeDisposable, and onDestroy destroys the WebView.
 */
package com.bravolio.teacher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.CoursekDetialApi;
import com.bravolio.teacher.retrofit.api.HomeworkDetailApi;
import com.bravolio.teacher.retrofit.bean.ProCoursekDetialInfo;
import com.bravolio.teacher.retrofit.bean.ProHomeworkDetailInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CourseDtlActivity extends AppActivity {

    @BindView(R.id.webView1)
    WebView show_wv;

    @Override
    public int setLayoutResID() {
        return R.layout.assignmentsandcoursedetails;
    }

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

        // JavaScript is on and nothing is cached, so each open shows the server's current HTML.
        // Pinch zoom works without the on-screen zoom buttons, and SINGLE_COLUMN asks the WebView
        // to fit content to the screen width.
        WebSettings setting = show_wv.getSettings();
        setting.setJavaScriptEnabled(true); //允许加载javascript
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE); //不缓存
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false); //隐藏原声的缩放控件
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // With no "type" extra the default of 1 applies, so the homework detail is fetched. Type 2
        // fetches a course, and any other value fetches nothing.
        if (getIntent().getIntExtra("type", 1) == 2) {
            getCoursekDetialRequest(getIntent().getStringExtra("noticeId"));
        }

        if (getIntent().getIntExtra("type", 1) == 1) {
            getHomeworkDetailRequest(getIntent().getStringExtra("noticeId"));
        }

        // A missing or empty title leaves the screen's current title as it is.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title, 0);
        }

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * courseid is the intent's "noticeId" value. Failures go to rxJavaOnError, and a non-zero code
     * leaves the page blank.
     */
    public void getCoursekDetialRequest(String courseid) {

        final CoursekDetialApi api = RetrofitManager.getBaseRet().create(CoursekDetialApi.class);
        Observable<ProCoursekDetialInfo> observable = api.getCoursekDetial(courseid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProCoursekDetialInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProCoursekDetialInfo body) {

                        // show_wv is checked because the reply may arrive after the view is gone.
                        if (body != null && body.getCode() == 0) {

                            if (show_wv != null) {

                                try {
                                    // The detail arrives URL-encoded and is decoded as UTF-8. The
                                    // prepended style forces every image to the view's full width.
                                    // A null base URL means relative links have no origin to
                                    // resolve against.
                                    show_wv.loadDataWithBaseURL(null, "<head><style>img{width:100% !important;}</style></head>" + URLDecoder.decode(body.getDetail(), "UTF-8"), "text/html", "UTF-8", null);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as getCoursekDetialRequest, but with the homework API and reply type.
     */
    public void getHomeworkDetailRequest(String homworkid) {

        final HomeworkDetailApi api = RetrofitManager.getBaseRet().create(HomeworkDetailApi.class);
        Observable<ProHomeworkDetailInfo> observable = api.getHomeworkDetail(homworkid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProHomeworkDetailInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProHomeworkDetailInfo body) {

                        if (body != null && body.getCode() == 0) {

                            if (show_wv != null) {

                                try {
                                    // Same decoding and image-width rule as the course detail, so
                                    // both kinds render alike.
                                    show_wv.loadDataWithBaseURL(null, "<head><style>img{width:100% !important;}</style></head>" + URLDecoder.decode(body.getDetail(), "UTF-8"), "text/html", "UTF-8", null);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Frees the WebView's native resources once the activity is torn down.
        show_wv.destroy();
    }
}
