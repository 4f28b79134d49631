/*
 * Shows the body of a school notice, daily headline or school notification in a WebView, and lets
 * the first two be shared. initData reads the intent extras and configures the WebView. The type
 * extra then picks which detail request to send, the page title and the share URL prefix. Each
 * response's HTML is loaded into the WebView on the main thread. The share button builds a web
 * link card, first fetching a thumbnail bitmap off the main thread when a picture path is present.
 * Subscriptions go into compositeDisposable, and onDestroy detaches and destroys the WebView.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.InfoDetailApi;
import com.bravolio.teacher.retrofit.api.NoticeDetailApi;
import com.bravolio.teacher.retrofit.bean.ProInfoDetailInfo;
import com.bravolio.teacher.retrofit.bean.ProNoticeDetailInfo;
import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 *
 * 资讯通知详情显示
 */
public class InfoDetailActivity extends AppActivity {

    /**
     * Bound by Butter Knife and set to null in onDestroy, which is why the response callbacks
     * check it before loading.
     */
    @BindView(R.id.show_wv)
    WebView webView;
    /**
     * Path relative to IMG_BASE; when empty or null, sharing uses the bundled logo as the
     * thumbnail instead.
     */
    private String picturePath;
    /**
     * Set only for types 1 and 2, and used as the share card title.
     */
    private String title;
    /**
     * Prefix that noticeId is appended to when sharing; stays null for type 3, which never shares.
     */
    private String shareUrl;
    private String noticeId;
    private String noticeTitle;

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }
    @Override
    public int setLayoutResID() {
        return R.layout.announcements_information;
    }
    /**
     * Defaults to 1 when the intent has no "type" extra; it also decides in onClick whether
     * sharing is allowed.
     */
    private int type;
    @Override
    public void initView(Bundle savedInstanceState) {
    }
    @Override
    public void initData() {
        noticeTitle = getIntent().getStringExtra("noticeTitle");
        picturePath = getIntent().getStringExtra("picturePath");
        type = getIntent().getIntExtra("type", 1);//1,是学校公告；2，每日头条；3.学校通知；
        // Kept for the share link; the detail requests read the same extra again directly.
        noticeId = getIntent().getStringExtra("noticeId");

        // 设置滚动条样式
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置不缓存
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);// 启用DOM存储
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the loading indicator once progress reaches 50 of 100, before the page has
                // fully loaded; the request observers also hide it on completion or error.
                if (newProgress >= 50) {
                   dismissLoading();
                }
            }
        });

        /**
         * Description  1,是学校公告；2，每日头条；3.学校通知；
         */
        if (type == 1) {
            // Types 1 and 3 both use the notice detail endpoint; type 2 uses the headline
            // endpoint.
            showLoading();
            title = "学校公告";
            getProNoticeDetailData(getIntent().getStringExtra("noticeId"));
            shareUrl = RetrofitManager.NOTICE_SHARE;
            setTitle(noticeTitle,R.mipmap.iv_share);
        } else if (type == 2) {
            showLoading();
            title = "每日头条";
            setTitle(noticeTitle,R.mipmap.iv_share);
            getProInfoDetailData(getIntent().getStringExtra
                    ("noticeId"));
            shareUrl = RetrofitManager.INFO_SHARE;
        } else if (type == 3) {
            // Type 3 sets no title or shareUrl and passes 0 instead of the share icon. Any type
            // value other than 1 to 3 sends no request and shows no loading indicator.
            showLoading();
            getProNoticeDetailData(getIntent().getStringExtra("noticeId"));
            setTitle(noticeTitle,0);
        }

        if (!TextUtils.isEmpty(title)) {
        }
    }
    @Override
    public void initListener() {
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sure://分享
                // The link is shareUrl followed by noticeId; for example, INFO_SHARE with noticeId
                // "42" gives INFO_SHARE + "42".
                if (type != 3) {
                    if(TextUtils.isEmpty(picturePath)){
                        openShareBoard(title,noticeTitle,shareUrl+noticeId);
                    }else {
                        // The thumbnail URL is IMG_BASE followed by picturePath, and it is
                        // downloaded before the share board opens.
                        openShareBoard(RetrofitManager.IMG_BASE+picturePath,title, noticeTitle,shareUrl + noticeId);
                    }
                }
                break;
        }
    }

    /**
     * Requests the notice detail on the IO scheduler and handles it on the main thread. A code of
     * 0 means success, and the detail text is URL-decoded as UTF-8 before display.
     */
    public void getProNoticeDetailData(String noticeId) {
        NoticeDetailApi api = RetrofitManager.getBaseRet().create
                (NoticeDetailApi.class);
        Observable<ProNoticeDetailInfo> observable =
                api.getNoticeDetail(noticeId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProNoticeDetailInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }
                    @Override
                    public void onNext(@NonNull ProNoticeDetailInfo info) {
                        // A non-zero code leaves the WebView blank; the loading indicator is still
                        // hidden in onComplete.
                        if (null != info && 0 == info.getCode()) {
                            // After onDestroy, webView is null, so a response that arrives late is
                            // ignored.
                            if (null != webView) {
                                try {
                                    // A style rule forcing every img to 100% width is put in front
                                    // of the body so images fit the WebView's width; no base URL
                                    // is given.
                                    webView.loadDataWithBaseURL(null,
                                            "<head><style>img{width:100% !important;}</style></head>" +
                                                    URLDecoder.decode(info.getDetail(), "UTF-8"), "text/html", "UTF-8", null);
                                } catch (UnsupportedEncodingException e) {
                                    // UTF-8 is a charset every Java platform must support, so this
                                    // branch only logs.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissLoading();
                        rxJavaOnError(e);
                    }
                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Same flow as getProNoticeDetailData but for a daily headline, and its detail string is
     * loaded without URL decoding.
     */
    public void getProInfoDetailData(String noticeId) {
        InfoDetailApi api = RetrofitManager.getBaseRet().create
                (InfoDetailApi.class);
        Observable<ProInfoDetailInfo> observable =
                api.getInfoDetail(noticeId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProInfoDetailInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProInfoDetailInfo info) {
                        if (null != info && 0 == info.getCode()) {
                            if (null != webView) {
                                webView.loadDataWithBaseURL(null, "<head><style>img{width:100% !important;}</style></head>" + info.getDetail(), "text/html", "UTF-8", null);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissLoading();
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so it can report the outcome to
        // umShareListener after a platform app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            // The WebView is taken out of its parent before it is stopped and destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            // Nulling the field lets any pending response callback see that the view is gone.
            webView = null;
        }
    }
    /**
     * Opens the share board for WeChat, WeChat Moments, QQ and QZone with a link card that uses
     * the bundled logo as its thumbnail. title becomes the card title, content its description and
     * targetUrl the link.
     */
    private void openShareBoard(final String title, final String content, final String targetUrl) {
        final UMImage image = new UMImage(this, R.mipmap.logo);
        final UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withMedia(web)
                .setCallback(umShareListener)
                .open();
    }
    /**
     * Builds the same card as the three-argument version, but with a thumbnail downloaded from
     * umImagePath. The download runs on the IO scheduler, and the board opens on the main thread.
     */
    private void openShareBoard(final String umImagePath, final String title, final String
            content, final String targetUrl) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Bitmap> emitter) throws Exception {
                // 80*2 gives a 160 by 160 pixel bitmap; get() blocks until the image is ready or
                // throws, and a throw goes to onError.
                Bitmap bitmap = Glide.with(InfoDetailActivity.this).load(umImagePath).asBitmap().into(80*2, 80*2).get();
                emitter.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Bitmap bitmap) {
                        UMImage image = new UMImage(InfoDetailActivity.this, bitmap);
                        final UMWeb web = new UMWeb(targetUrl);
                        web.setTitle(title);//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(content);//描述
                        new ShareAction(InfoDetailActivity.this)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .open();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // If the image fails to load, the error is reported and no share board
                        // opens.
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }



    /**
     * Shows a short message for success, failure or cancel; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override//分享开始的回调
        public void onStart(SHARE_MEDIA media) {
        }

        @Override//分享成功的回调
        public void onResult(SHARE_MEDIA platform) {
            showShortSafe("分享成功");
        }


        @Override//分享失败的回调
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showShortSafe("分享失败");
        }

        @Override//分享取消的回调
        public void onCancel(SHARE_MEDIA platform) {
            showShortSafe("取消分享");
        }
    };
}
