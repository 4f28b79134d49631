/*
 * Shows one class video with its like count, comment count and a paged comment list, and lets the
 * user like or unlike it, comment on it, share it or delete it. initData reads the video entry
 * from the launching intent, fills the header that initView inflated, builds the list adapter
 * around that header and fetches page 1 of comments; initListener then wires the swipe, load-more
 * and click handlers. Every server call is a Retrofit observable run on the io scheduler and
 * observed on the main thread, with its disposable added to compositeDisposable. The entry e_data
 * is the shared state: like, unlike and comment results change it in place and post it on
 * EventBus, and a delete posts it before the screen closes.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.adapter.VideoDetailAdapter;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.MvCancelApi;
import com.bravolio.teacher.retrofit.api.MvCommentListApi;
import com.bravolio.teacher.retrofit.api.MvCommentPublishApi;
import com.bravolio.teacher.retrofit.api.MvDeleteApi;
import com.bravolio.teacher.retrofit.api.MvLookApi;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.retrofit.bean.ProMvCommentListInfo;
import com.bravolio.teacher.retrofit.bean.ProVideoListInfo;
import com.bravolio.teacher.util.DateUtil;
import com.bravolio.teacher.widgets.ActionSheetDialog;
import com.bravolio.teacher.widgets.recyclerview.RecyclerViewDivider;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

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
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoDetailActivity extends AppActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.button_issue)
    Button button_issue;
    @BindView(R.id.editText_issue)
    EditText editText_lun;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Inflated in initView with no parent and handed to the adapter as its header in initData, so
     * the player and counts scroll above the comment rows.
     */
    private LinearLayout head_videodetail;
    private VideoDetailAdapter recyclerAdapter;
    public ImageView iv_parent_head;
    public TextView tv_parent_name;
    public TextView tv_video_time;
    public TextView tv_video_content;
    public ImageView iv_video_zan;
    public TextView tv_video_zan_number;
    public ImageView iv_video_pinglun;
    public TextView tv_video_pinglun_number;
    public ImageView iv_video_share;
    public JCVideoPlayerStandard btn_video;
    //点赞区域
    public RelativeLayout relative_zan;
    /**
     * Stays 1 after the first load or a refresh; onLoadMoreRequested moves it to 2 and each
     * successful load-more adds one, so from then on it holds the next page to fetch.
     */
    public int curpage = 1;
    /**
     * Stays -1 until a comment list response succeeds; while it is -1 any load-more ends at once,
     * because page 2 is greater than it.
     */
    public int totalpages = -1;
    /**
     * Filled from the launching intent in initData; the like, unlike and comment handlers change
     * its count, iscount and commentNum fields and then post it on EventBus.
     */
    public ProVideoListInfo.MvlistEntity e_data;
    /**
     * Copy of e_data's mvid, taken in initData and sent as the video id in comment, like and list
     * requests.
     */
    public int mvid;
    public String share_url = "";
    public String imgUrl="";

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.video_detail_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        head_videodetail = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.head_videodetail, null);
        iv_parent_head = (ImageView) head_videodetail.findViewById(R.id.iv_parent_head);
        tv_parent_name = (TextView) head_videodetail.findViewById(R.id.tv_parent_name);
        tv_video_time = (TextView) head_videodetail.findViewById(R.id.tv_video_time);
        tv_video_content = (TextView) head_videodetail.findViewById(R.id.tv_video_content);
        iv_video_zan = (ImageView) head_videodetail.findViewById(R.id.iv_video_zan);
        tv_video_zan_number = (TextView) head_videodetail.findViewById(R.id.tv_video_zan_number);
        iv_video_pinglun = (ImageView) head_videodetail.findViewById(R.id.iv_video_pinglun);
        tv_video_pinglun_number = (TextView) head_videodetail.findViewById(R.id.tv_video_pinglun_number);
        iv_video_share = (ImageView) head_videodetail.findViewById(R.id.iv_video_share);
        btn_video = (JCVideoPlayerStandard) head_videodetail.findViewById(R.id.btn_video);
        relative_zan = (RelativeLayout) head_videodetail.findViewById(R.id.relative_zan);
    }

    @Override
    public void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);//刷新监听
        // recyclerAdapter is only created in initData, so this call needs initData to have run
        // first.
        recyclerAdapter.setOnLoadMoreListener(this, mRecyclerview);//上拉加载监听
        // All three views share this activity as click listener; onClick tells them apart by view
        // id.
        relative_zan.setOnClickListener(this);
        iv_video_share.setOnClickListener(this);
        button_issue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_zan://点赞或取消点赞
                // Videolook picks like or unlike from e_data's current iscount, so repeated taps
                // alternate once each answer has come back.
                Videolook();
                break;
            case R.id.iv_video_share://分享
                new ActionSheetDialog(this).builder()
                        .setTitle("请选择操作")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("分享", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Rebuilt from e_data each time the share item is chosen.
                                        imgUrl=RetrofitManager.VIDEO_IMG+e_data.getImg_url();
                                        try {
                                            String shareContent;
                                            // An empty detail gets a fixed share text; otherwise
                                            // the stored detail is URL-decoded, the same way
                                            // initData decodes it for the header.
                                            if (TextUtils.isEmpty(e_data.getDetail())) {
                                                shareContent = "小视频分享";
                                            } else {
                                                shareContent = URLDecoder.decode(e_data.getDetail(), "UTF-8");
                                            }
                                            openShareBoard(imgUrl,"班级小视频",shareContent,RetrofitManager.VIDEO_SHARE + e_data.getMvid());
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        } catch (IllegalArgumentException e) {
                                            // A stray % is no escape: the detail is shared as it
                                            // is stored, as the feed shows it.
                                            openShareBoard(imgUrl,"班级小视频",e_data.getDetail(),RetrofitManager.VIDEO_SHARE + e_data.getMvid());
                                        }
                                    }
                                })
                        .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The server decides ownership; postMvDeleteRequest shows
                                        // a separate message when it answers code 1.
                                        postMvDeleteRequest(User.getUserId());
                                    }
                                }).show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_issue:
                sendIssue();
                break;
        }
    }

    @Override
    public void initData() {
        // The extra must be present: every later line in this method reads e_data without a null
        // check.
        e_data = getIntent().getParcelableExtra("videoitemkey");
        setTitle("视频详情", 0);
        share_url = RetrofitManager.VIDEO_SHARE + e_data.getMvid();
        Glide.with(this).load(RetrofitManager.IMG_BASE + e_data.getLogo()).error(R.mipmap.iconfont_banji).into(iv_parent_head);
        tv_video_zan_number.setText(e_data.getCount() + "");
        tv_video_pinglun_number.setText(e_data.getCommentNum() + "");
        // lasttime is taken as epoch milliseconds, which is what the Date constructor expects.
        Date date = new Date(e_data.getLasttime());
        tv_video_time.setText(DateUtil.formatCurDate_ymdhm(date));
        mvid = e_data.getMvid();
        // Only an iscount of 1 shows the liked icon; any other value shows the plain one.
        int current = e_data.getIscount();
        if (current == 1) {
            iv_video_zan.setImageResource(R.mipmap.iszan);
        } else {
            iv_video_zan.setImageResource(R.mipmap.zan);
        }
        String emocontent = "";
        try {
            // The detail is stored URL-encoded; decoding also turns each "+" back into a space. If
            // decoding throws, the header shows an empty text.
            emocontent = URLDecoder.decode(e_data.getDetail(), "UTF-8");
        } catch (Exception ex) {
        }
        tv_video_content.setText(emocontent);
        Glide.with(this).load(RetrofitManager.VIDEO_IMG + e_data.getImg_url()).into(btn_video.thumbImageView);
        if (TextUtils.isEmpty(e_data.getName())) {
            tv_parent_name.setText("匿名用户");
        } else {
            tv_parent_name.setText(e_data.getName());
        }
        // Video address is VIDEO_BASE plus the entry's mv_url, with an empty title.
        btn_video.setUp(RetrofitManager.VIDEO_BASE + e_data.getMv_url(), 0, "");
        // Starts with an empty list; rows arrive from the request on the last line of this method.
        recyclerAdapter = new VideoDetailAdapter(R.layout.video_issue_list_item, new ArrayList<ProMvCommentListInfo.CommentsEntity>());
        recyclerAdapter.setHeaderView(head_videodetail);
        // These are packed ARGB ints with an opaque alpha byte.
        mSwipeRefreshLayout.setColorSchemeColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(this, R.color.dividing_line)));
        mRecyclerview.setAdapter(recyclerAdapter);
        // Flag 0 is the first load: on success it replaces the data and does not advance curpage.
        getMvCommentListRequest(0, curpage, mvid);
    }

    /**
     * 评论发送留言
     */
    private void sendIssue() {
        // Trimmed, so input made only of spaces counts as empty.
        String content = editText_lun.getText().toString().trim();
        String emocontent = "";
        try {
            // Encoded before validation, but the encoded value is only sent when both checks pass.
            // For example "a b" becomes "a+b"; if encoding throws, an empty string would be sent.
            emocontent = URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(content)) {
            showShortSafe("评论不能为空");
        } else if (content.getBytes().length > 84) {
            showShortSafe("评论内容不要超过28个汉字");
        } else {
            postMvCommentPublishRequest(User.getUserId(), emocontent);
            // The field is cleared as soon as the request is issued, not when the server confirms
            // it.
            editText_lun.setText("");
        }
    }


    /**
     * 判断用户已赞
     */
    public void Videolook() {
        // 0 means not yet liked and sends a like; any other value sends a cancel.
        int current = e_data.getIscount();
        if (current == 0) {
            postMvLookRequest(mvid, User.getUserId());
        } else {
            postMvCancelRequest(mvid, User.getUserId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share library, which needs them for screens it opened during a
        // share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 服务器请求
     */
    /**
     * 删除视频
     */
    public void postMvDeleteRequest(String userid) {
        MvDeleteApi api = RetrofitManager.getBaseRet().create(MvDeleteApi.class);
        // The id is taken from e_data and sent as a string.
        Observable<ProBaseInfo> observable = api.postMvDelete(userid, e_data.getMvid() + "");
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProBaseInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(@NonNull ProBaseInfo info) {
                // Code 0 is success, code 1 means the video belongs to someone else, and any other
                // code or a null body is a plain failure.
                if (info != null && info.getCode() == 0) {
                    // The event is posted before finish so listeners receive the deleted entry
                    // while this screen closes.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.DELETEVIDEOINDETAIL, e_data));
                    showShortSafe("删除视频成功");
                    finish();
                } else if (info != null && info.getCode() == 1) {
                    showShortSafe("只能删除自己发布的视频");
                } else {
                    showShortSafe("删除视频失败");
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                rxJavaOnError(throwable);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 评论
     */
    public void postMvCommentPublishRequest(String userid, String content) {
        // The loading dialog is dismissed in onComplete or, on failure, in onError.
        showLoading(getString(R.string.request_server));
        MvCommentPublishApi api = RetrofitManager.getBaseRet().create(MvCommentPublishApi.class);
        Observable<ProBaseInfo> observable = api.postMvCommentPublish(userid, mvid + "", content);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProBaseInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(@NonNull ProBaseInfo info) {
                if (info != null && info.getCode() == 0) {
                    showShortSafe("评论成功");
                    // One comment more: the entry is broadcast, then the list reloads from page 1.
                    e_data.setCommentNum(e_data.getCommentNum() + 1);
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.VIDEO_DETAIL, e_data));
                    // onRefresh resets paging and reloads with flag 1, so the reload also shows
                    // the refresh toast.
                    onRefresh();
                } else {
                    showShortSafe("评论失败");
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                dismissLoading();
                rxJavaOnError(throwable);
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * 视频点赞
     */
    public void postMvLookRequest(int mvid, String userid) {
        MvLookApi api = RetrofitManager.getBaseRet().create(MvLookApi.class);
        Observable<ProBaseInfo> observable = api.postMvLook(mvid + "", userid);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProBaseInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(@NonNull ProBaseInfo info) {
                if (info != null && info.getCode() == 0) {
                    // Like succeeded: the count goes up by one and iscount becomes 1, e.g. 5 likes
                    // become 6.
                    int temp_count = e_data.getCount();
                    e_data.setCount(temp_count + 1);
                    e_data.setIscount(1);
                    tv_video_zan_number.setText(e_data.getCount() + "");
                    int current = e_data.getIscount();
                    if (current == 1) {
                        iv_video_zan.setImageResource(R.mipmap.iszan);
                    } else {
                        iv_video_zan.setImageResource(R.mipmap.zan);
                    }
                    // The updated entry is broadcast so other holders of this video can show the
                    // new count.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.VIDEO_DETAIL, e_data));
                    showShortSafe("点赞成功");
                } else {
                    showShortSafe("点赞失败");
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                rxJavaOnError(throwable);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 取消点赞
     */
    public void postMvCancelRequest(int mvid, String userid) {
        MvCancelApi api = RetrofitManager.getBaseRet().create(MvCancelApi.class);
        Observable<ProBaseInfo> observable = api.postMvCancel(mvid + "", userid);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProBaseInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(@NonNull ProBaseInfo info) {
                if (info != null && info.getCode() == 0) {
                    // Cancel succeeded: the count goes down by one and iscount becomes 0, e.g. 6
                    // likes become 5.
                    int temp_count = e_data.getCount();
                    e_data.setCount(temp_count - 1);
                    e_data.setIscount(0);
                    tv_video_zan_number.setText(e_data.getCount() + "");
                    if (e_data.getIscount() == 1) {
                        iv_video_zan.setImageResource(R.mipmap.iszan);
                    } else {
                        iv_video_zan.setImageResource(R.mipmap.zan);
                    }
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.VIDEO_DETAIL, e_data));
                    showShortSafe("取消点赞成功");
                } else {
                    showShortSafe("取消点赞失败");
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                rxJavaOnError(throwable);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 评论列表
     * flag: 0 首次加载, 1 下拉刷新, 2 上拉加载
     */
    public void getMvCommentListRequest(final int flag, int curpage, int mvid) {
        // Shown for every flag and dismissed in onComplete or onError.
        showLoading();
        MvCommentListApi api = RetrofitManager.getBaseRet().create(MvCommentListApi.class);
        Observable<ProMvCommentListInfo> observable = api.getMvCommentList(curpage + "", mvid + "");
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProMvCommentListInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(@NonNull ProMvCommentListInfo info) {
                if (info != null && info.getCode() == 0) {
                    List<ProMvCommentListInfo.CommentsEntity> list = info.getComments();
                    // Flags 0 and 1 replace the list and stop the swipe spinner; flag 2 appends
                    // the page and ends the load-more footer.
                    switch (flag) {
                        case 0:
                            recyclerAdapter.setNewData(list);
                            mSwipeRefreshLayout.setRefreshing(false);
                            break;
                        case 1:
                            recyclerAdapter.setNewData(list);
                            mSwipeRefreshLayout.setRefreshing(false);
                            showShortSafe("刷新成功");
                            break;
                        case 2:
                            // The parameter curpage hides the field, so the field is named through
                            // the outer instance; it advances only when a load-more page arrives.
                            VideoDetailActivity.this.curpage++;
                            recyclerAdapter.addData(list);
                            recyclerAdapter.loadMoreComplete();
                            showShortSafe("加载成功");
                            break;
                    }
                    // Refreshed on every successful response, and read by onLoadMoreRequested to
                    // decide when to stop.
                    totalpages = info.getTotalpages();
                } else {
                    // A non-zero code leaves totalpages and curpage unchanged; flags 0 and 1 stop
                    // the spinner and flag 2 marks the load-more as failed so it can be retried.
                    switch (flag) {
                        case 0:
                            mSwipeRefreshLayout.setRefreshing(false);
                            break;
                        case 1:
                            mSwipeRefreshLayout.setRefreshing(false);
                            break;
                        case 2:
                            recyclerAdapter.loadMoreFail();
                            break;
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                // onComplete is not called after onError, so the loading dialog is dismissed here.
                dismissLoading();
                switch (flag) {
                    case 0:
                        mSwipeRefreshLayout.setRefreshing(false);
                        break;
                    case 1:
                        mSwipeRefreshLayout.setRefreshing(false);
                        break;
                    case 2:
                        recyclerAdapter.loadMoreFail();
                        break;
                }
                rxJavaOnError(throwable);
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * 刷新监听
     */
    @Override
    public void onRefresh() {
        // Both page fields go back to their start values before the reload, so load-more waits for
        // the new totalpages.
        curpage = 1;
        totalpages = -1;
        getMvCommentListRequest(1, curpage, mvid);
    }

    /**
     * 上拉加载监听
     */
    @Override
    public void onLoadMoreRequested() {
        // Page 1 is already shown, so the first load-more asks for page 2.
        if (curpage == 1) {
            curpage = 2;
        }
        // With totalpages 3: page 2 loads and curpage becomes 3, page 3 loads and curpage becomes
        // 4, then 4 > 3 steps back to 3 and ends loading with no further request.
        if (curpage > totalpages) {
            curpage--;
            recyclerAdapter.loadMoreEnd(false);
        } else {
            getMvCommentListRequest(2, curpage, mvid);
        }
    }

    /**
     * 友盟分享
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Only the finished, failed and cancelled outcomes show a toast.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showShortSafe("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showShortSafe("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showShortSafe("取消分享");
        }
    };

    /**
     * Loads the thumbnail off the main thread, then opens the share board with a web link carrying
     * title, description and that thumbnail.
     */
    private void openShareBoard(final String umImagePath, final String ShareTitle, final String ShareContent, final String ShareUrl) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Bitmap> e) throws Exception {
                // get blocks until Glide has a 160 by 160 bitmap, which is why this runs on the io
                // scheduler; a load failure throws and reaches onError.
                Bitmap bitmap = Glide.with(VideoDetailActivity.this).load(umImagePath).asBitmap().into(160, 160).get();
                e.onNext(bitmap);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                compositeDisposable.add(d);
            }
            @Override
            public void onNext(@NonNull Bitmap bitmap) {
                // Runs on the main thread, since the share board opens UI.
                UMImage umImage = new UMImage(VideoDetailActivity.this, bitmap);
                UMWeb web = new UMWeb(ShareUrl);
                web.setTitle(ShareTitle);
                web.setThumb(umImage);
                web.setDescription(ShareContent);
                // Offers the four share targets listed; their outcome goes to umShareListener.
                new ShareAction(VideoDetailActivity.this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .open();
            }
            @Override
            public void onError(@NonNull Throwable throwable) {
                // A failed thumbnail load goes to the shared error handling and no share board
                // opens.
                rxJavaOnError(throwable);
            }
            @Override
            public void onComplete() {
            }
        });

    }
}
