/*
 * Shows the school showcase page for the current user's school in a WebView and lets the teacher
 * share it. initData sets up the WebView, shows a loading message and requests the showcase list.
 * On a zero code, the first list entry fills title, detail, imgPath and url, loads the page and
 * may store a new background address. The share button reads those fields, fetches a thumbnail off
 * the main thread and opens the share board. Subscriptions go into compositeDisposable, and share
 * outcomes arrive through onActivityResult and umShareListener.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.SynopsisListApi;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProSynopsisListInfo;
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

import org.greenrobot.eventbus.EventBus;

public class SchoolStyleActivity extends AppActivity {
    /**
     * Created in initView, set up in initData, loaded by the response handler and destroyed in
     * onDestroy.
     */
    private WebView wv_schoolstyle;
    private String schoolName = "";
    /**
     * Address loaded into the WebView. It stays null when the entry type is neither "1" nor "2",
     * and then the share button does nothing.
     */
    private String url;
    /**
     * Relative image path from the response. It is appended to RetrofitManager.IMG_BASE both for
     * the share thumbnail and for the stored background address.
     */
    private String imgPath = "";
    private String detail;
    private String title;

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_schoolstyle;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        wv_schoolstyle = (WebView) findViewById(R.id.wv_schoolstyle);
    }

    @Override
    public void initData() {
        // Sets the default heading with the share icon. The response handler replaces the heading
        // only when the server sends a non-empty title.
        setTitle("校园风采",R.mipmap.iv_share);
        WebSettings webSettings;

        wv_schoolstyle.setVerticalScrollBarEnabled(false);
        wv_schoolstyle.setHorizontalScrollBarEnabled(false);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        wv_schoolstyle.setWebViewClient(new WebViewClient());
        webSettings = wv_schoolstyle.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setBuiltInZoomControls(true);//支持多点触摸
        webSettings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
        webSettings.setSupportZoom(true);//支持缩放，默认为true。是下面那个的前提。
        webSettings.setDisplayZoomControls(false);//隐藏缩放控件
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小  默认不启动
        //允许自动播放视频
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // This setter exists only from API 17, hence the version check; older devices keep
            // their default.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // The loading message is dismissed in the request's onComplete.
        showLoading(getString(R.string.request_server));
        getSynopsisListRequest(User.getSchoolId());
    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sure:
                // title, detail and url are null, and imgPath is "", until
                // getSynopsisListRequestonSuccess has run; until then there is nothing to share.
                if (url != null) {
                    // The thumbnail address is IMG_BASE plus imgPath, so with an empty imgPath it
                    // is IMG_BASE alone.
                    openShareBoard(RetrofitManager.IMG_BASE + imgPath, title, detail, url);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from the platform apps opened by the share board back to the share SDK,
        // so umShareListener gets its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView as the activity is torn down, so nothing may use it after this.
        wv_schoolstyle.destroy();//释放WebView
    }

    /*校园风采接口请求*/
    public void getSynopsisListRequest(String schoolid) {
        // The request runs on the io scheduler and its callbacks on the main thread, so the
        // handler can touch views. A null body or non-zero code is dropped with no message.
        SynopsisListApi synopsisListApi = RetrofitManager.getBaseRet().create(SynopsisListApi.class);
        Observable<ProSynopsisListInfo> observable = synopsisListApi.getSynopsisList(schoolid);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProSynopsisListInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProSynopsisListInfo body) {
                        if (body != null && body.getCode() == 0) {
                            getSynopsisListRequestonSuccess(body);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }


    /**
     * Reads only element 0 of the site list. The code check repeats the one made in onNext.
     */
    public void getSynopsisListRequestonSuccess(ProSynopsisListInfo proSynopsisListInfo) {
        if (proSynopsisListInfo.getCode() == 0) {
            title = proSynopsisListInfo.getSitelist().get(0).getTitle();
            // An empty title keeps the default heading from initData and uses the same text for
            // sharing.
            if (TextUtils.isEmpty(title)) {
                title = "校园风采";
            } else {
                setTitle(title);
            }
            detail = proSynopsisListInfo.getSitelist().get(0).getDetail();
            schoolName = proSynopsisListInfo.getSitelist().get(0).getSname();
            // Example: with no detail and sname "X", the share description becomes X followed by
            // the fixed invitation text.
            if (TextUtils.isEmpty(detail)) {
                detail = schoolName + "开始招生了，欢迎亲们带上你的小伙伴赶紧来报名吧！";
            }
            imgPath = proSynopsisListInfo.getSitelist().get(0).getImg();

            //校园风采背景 逻辑
            String serverImgPath = RetrofitManager.IMG_BASE + imgPath;
            String spImgPath = User.getXyfcBackground();
            // The background is updated only when the server gives an image and its full address
            // differs from the one saved in User. For example, if both are IMG_BASE + "a.jpg",
            // nothing is saved or posted. Subscribers learn of a change through the
            // "xyfcbackground" event.
            if(!TextUtils.isEmpty(imgPath) && !serverImgPath.equals(spImgPath)){

                User.setXyfcBackground(serverImgPath);
                EventBus.getDefault().post(new MessageEvent("xyfcbackground"));
            }
            // Type "1" loads the address sent by the server, and type "2" builds one from
            // SCHOOLSTYLE_SHARE and the school id. Any other type loads nothing and leaves url
            // unchanged.
            switch (proSynopsisListInfo.getSitelist().get(0).getType()) {
                case "1":
                    //自定义校园风采
                    url = proSynopsisListInfo.getSitelist().get(0).getUrl();
                    wv_schoolstyle.loadUrl(url);
                    break;
                case "2":
                    //默认校园风采
                    url = RetrofitManager.SCHOOLSTYLE_SHARE + User.getSchoolId();
                    wv_schoolstyle.loadUrl(url);
                    break;
            }

        }
    }

    /**
     * Downloads the image as a 160 by 160 bitmap with a blocking Glide get on the io scheduler.
     * Then, on the main thread, it wraps the bitmap as the thumbnail of a web share and opens the
     * board for four platforms. A failed download goes to rxJavaOnError, and no board opens.
     */
    private void openShareBoard(final String umImagePath, final String title, final String content, final String targetUrl) {

        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap = Glide.with(SchoolStyleActivity.this).load(umImagePath).asBitmap().into(160, 160).get();
                // Only onNext is emitted. The observer's onComplete is empty, so nothing waits on
                // completion.
                e.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Bitmap bitmap) {
                        UMImage thumb = new UMImage(SchoolStyleActivity.this, bitmap);
                        UMWeb web = new UMWeb(targetUrl);
                        web.setTitle(title);//标题
                        web.setThumb(thumb);  //缩略图
                        web.setDescription(content);//描述
                        new ShareAction(SchoolStyleActivity.this)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .open();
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
     * Receives the outcome of a share and shows a short message for success, failure or cancel.
     * The start callback does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showShortSafe( "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showShortSafe("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showShortSafe( "取消分享");
        }
    };
}
