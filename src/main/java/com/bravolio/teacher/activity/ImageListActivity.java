/*
 * Shows one class album: a header with the album's photos, description, publisher, upload time,
 * like count and view count, above a paged list of comments, with like and unlike, posting a
 * comment and sharing. initData starts two requests: one for the album's photos and publisher
 * details, and one for the first page of comments. Each request runs on an RxJava io thread and
 * returns to the main thread. Its subscription is added to compositeDisposable. The like state
 * lives in good and islook, and the comment paging state lives in pageNumber and totalpages. The
 * success callbacks and the refresh and load-more listeners read and write these fields.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.TextView;

import butterknife.BindView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.adapter.ImageListPinglunAdapter;
import com.bravolio.teacher.adapter.newClassAlbumAdapter;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.AlbumCancelApi;
import com.bravolio.teacher.retrofit.api.AlbumCommentListApi;
import com.bravolio.teacher.retrofit.api.AlbumCommentPublishApi;
import com.bravolio.teacher.retrofit.api.AlbumLookApi;
import com.bravolio.teacher.retrofit.api.ImageListApi;
import com.bravolio.teacher.retrofit.bean.ProAlbumCommentListInfo;
import com.bravolio.teacher.retrofit.bean.ProAlbumPhotoListInfo;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.retrofit.bean.ProClassAlbumListInfo;
import com.bravolio.teacher.util.DateUtil;
import com.bravolio.teacher.widgets.MyGridView;
import com.bravolio.teacher.widgets.recyclerview.RecyclerViewDivider;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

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

/**
 * 相册详细内容
 */
public class ImageListActivity extends AppActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Header view built in initView and attached to the comment adapter in initData, so the photo
     * grid, publisher details and counters scroll with the comments.
     */
    private LinearLayout head_imagelistactivity;
    private TextView tv_good, tv_look, text_name, text_time, tv_content;
    public ImageView iv_pic_zan;
    private MyGridView myGridView;
    private CircleImageView image_logo;
    @BindView(R.id.button_lun)
    Button btn_lun;
    @BindView(R.id.editText_lun)
    EditText et_lun; // 评论框

    /**
     * Relative photo paths from the latest photo-list response. The grid adapter shows them, and
     * the first one becomes the share thumbnail after RetrofitManager.IMG_BASE is put in front.
     */
    private ArrayList<String> imgPath = new ArrayList<>();
    private ImageListPinglunAdapter recyclerAdapter;
    private ArrayList<ProAlbumCommentListInfo.CommentsEntity> commentsList = new ArrayList<>();
    /**
     * Stays 0 when the intent carries no AlbumsEntity, and that 0 is still sent in every request.
     */
    private int albumId;
    /**
     * Page to ask for on the next load-more. After each successful load-more it points one past
     * the page just loaded, and a refresh resets it to 1.
     */
    public int pageNumber = 1;
    /**
     * Page count from the last successful comment response, or -1 before any answer or after a
     * reset. While it is -1, load-more always ends at once, because 2 > -1.
     */
    public int totalpages = -1;
    private ProClassAlbumListInfo.DataEntity.AlbumsEntity albumsEntity;
    private newClassAlbumAdapter adapter;

    /**
     * Message code the share click posts to handler, which handles it on the main thread.
     */
    private static final int FENXIANG = 0;
    /**
     * Album description as stored, URL-encoded in UTF-8, and decoded only where it is shown or
     * shared.
     */
    public String memo;
    /**
     * Last comment text after URL-encoding, which publishComment hands to the publish request.
     */
    private String encodedComment = null;

    /**
     * Like count shown in tv_good, kept at 0 or above by every method that sets it from outside
     * data or lowers it.
     */
    private int good = 0;
    /**
     * 1 when the current user has liked the album and 0 when not. toggleLike uses it to choose
     * like or unlike, and the like icon follows it.
     */
    private int islook = 0;
    
    @Override
    public void onRoot(Bundle savedInstanceState) {
    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_image_list;
    }

    /**
     * Inflates the header layout with no parent and keeps its child views in fields. initData and
     * initListener use those views, so this must run before them.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        head_imagelistactivity = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.head_imagelistactivity, null);

        tv_good = (TextView) head_imagelistactivity.findViewById(R.id.textView_upcount);
        tv_look = (TextView) head_imagelistactivity.findViewById(R.id.textView_lun_list);
        iv_pic_zan = (ImageView) head_imagelistactivity.findViewById(R.id.iv_pic_zan);
        myGridView = (MyGridView) head_imagelistactivity.findViewById(R.id.gridView_phone);
        text_name = (TextView) head_imagelistactivity.findViewById(R.id.text_name);
        text_time = (TextView) head_imagelistactivity.findViewById(R.id.text_time);
        image_logo = (CircleImageView) head_imagelistactivity.findViewById(R.id.image_logo);
        tv_content = (TextView) head_imagelistactivity.findViewById(R.id.tv_content);
    }

    @Override
    public void initData() {
        setTitle("相册", R.mipmap.iv_share);
        // The album passed by the caller supplies the id for every request and the memo used for
        // the description and the share text.
        albumsEntity = getIntent().getParcelableExtra("AlbumsEntity");
        if (albumsEntity != null) {
            albumId = albumsEntity.getId();
            memo = albumsEntity.getMemo();
        }
        // 去掉 GridView 的点击选中背景
        myGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // The adapter is bound to commentsList at first, but every later comment response replaces
        // or extends the adapter's data through setNewData and addData.
        recyclerAdapter = new ImageListPinglunAdapter(R.layout.album_issue_list_item, commentsList);
        recyclerAdapter.setHeaderView(head_imagelistactivity);

        // 设置颜色
        mSwipeRefreshLayout.setColorSchemeColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        //回收视图
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(this, R.color.dividing_line))); // 分割线
        recycler_view.setAdapter(recyclerAdapter);

        // 请求相册里面的图片
        getImageListRequest(albumId + "", User.getUserId());
        // 查看评论列表
        getAlbumCommentListRequest(0, albumId + "", pageNumber + "");

    }

    /**
     * The activity itself handles clicks, refresh, load-more and item events. Clicks are routed by
     * view id in onClick.
     */
    @Override
    public void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        recyclerAdapter.setOnLoadMoreListener(this, recycler_view);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerAdapter.setOnItemLongClickListener(this);
        // The like icon and the count next to it both call toggleLike, so either one likes or
        // unlikes.
        iv_pic_zan.setOnClickListener(this);
        tv_good.setOnClickListener(this);
        tv_look.setOnClickListener(this);
        btn_lun.setOnClickListener(this);

    }

    /**
     * Routes clicks by view id. Ids not listed here, apart from those handled, are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.button_lun:
                publishComment();
                break;
            case R.id.iv_pic_zan:
                toggleLike();
                break;
            case R.id.textView_upcount:
                toggleLike();
                break;
            case R.id.textView_lun_list:
                // Opens the list of people who viewed this album, passing the album id under the
                // "id" extra.
                Intent intent = new Intent(this, ShowLookPeopleActivity.class);
                intent.putExtra("id", albumId);
                startActivity(intent);
                break;
            //相册分享选择分享的平台
            case R.id.iv_sure:
                // Sharing goes through handler, not a direct call, so the share board is built
                // when the queued message is handled.
                handler.sendEmptyMessage(FENXIANG);
                break;
        }

    }
    //相册分享选择分享的平台
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Builds the share text from memo. An empty memo becomes the fixed album-share text;
            // any other memo is URL-decoded, so "a%20b" becomes "a b".
            switch (msg.what) {
                case FENXIANG:
                    try {
                        //网络传输utf-8 解码
                        String shareContent;
                        if (TextUtils.isEmpty(memo)) {
                            shareContent = "相册分享";
                        } else {
                            shareContent = URLDecoder.decode(memo, "UTF-8");
                        }
                        // The first photo of the album is used as the share image, or the app logo
                        // when there is none. The link is the album share base with albumId appended.
                        openShareBoard(imgPath.isEmpty() ? null : RetrofitManager.IMG_BASE + imgPath.get(0), "班级相册", shareContent, RetrofitManager.ALBUM_SHARE + albumId);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        // A stray % is no escape: the memo is shared as it is stored, as the
                        // header shows it.
                        openShareBoard(imgPath.isEmpty() ? null : RetrofitManager.IMG_BASE + imgPath.get(0), "班级相册", memo, RetrofitManager.ALBUM_SHARE + albumId);
                    }
                    // Only the FENXIANG code is handled, and other message codes are dropped.
                    break;
            }
        }
    };



    // 相册点赞
    public void postAlbumLookRequest(String userid, int id, String types) {
        // Sends a like for this album for the user. The "2" type is passed through as the caller
        // gives it.
        AlbumLookApi service = RetrofitManager.getBaseRet().create(AlbumLookApi.class);
        Observable<ProBaseInfo> observable = service.postAlbumLook(userid, id + "", types);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProBaseInfo body) {
                        // Only a response with code 0 counts as success. Any other code, or a null
                        // body, changes neither the counter nor the icon.
                        if (body != null && body.getCode() == 0) {
                            postAlbumLookRequestonSuccess();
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

    // 相册取消点赞
    public void postAlbumCancelRequest(String userid, int id) {
        // Sends an unlike for this album. The local counter and icon change only after the server
        // reports code 0.
        AlbumCancelApi service = RetrofitManager.getBaseRet().create(AlbumCancelApi.class);
        Observable<ProBaseInfo> observable = service.postAlbumCancel(userid, id + "");
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProBaseInfo result) {
                        if (result != null && result.getCode() == 0) {
                            postAlbumCancelRequestonSuccess();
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

    // 发表相册评论
    public void postAlbumCommentPublishRequest(String userid, String albumid, String content) {
        // Shows a blocking loading view, which onComplete or onError dismisses.
        showLoading(getString(R.string.request_server));
        AlbumCommentPublishApi service = RetrofitManager.getBaseRet().create(AlbumCommentPublishApi.class);
        Observable<ProBaseInfo> observable = service.postAlbumCommentPublish(userid, albumid, content);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProBaseInfo result) {
                        if (result != null && result.getCode() == 0) {
                            // After a successful post the comment paging is reset and page 1 is
                            // loaded again as a refresh (flag 1), so the new comment shows at the
                            // top. The input box is then cleared.
                            pageNumber=1;
                            totalpages=-1;
                            getAlbumCommentListRequest(1, albumId + "", pageNumber + "");
                            et_lun.setText("");
                            showShortSafe("评论成功");
                        } else {
                            // A non-zero code still reaches onComplete, so the loading view is
                            // dismissed there.
                            showShortSafe("评论失败");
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

    // 获取相册评论列表
    public void getAlbumCommentListRequest(final int flag, String albumid, String curpage) {
        // flag chooses how the result is applied. With 0 (first load) or 1 (refresh) the list is
        // replaced and the swipe spinner stopped, and 1 also shows a toast. With 2 (load-more) the
        // page is appended and pageNumber advanced.
        showLoading();
        AlbumCommentListApi service = RetrofitManager.getBaseRet().create(AlbumCommentListApi.class);
        Observable<ProAlbumCommentListInfo> observable = service.getAlbumCommentList(albumid, curpage);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProAlbumCommentListInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProAlbumCommentListInfo result) {
                        if (result != null && result.getCode() == 0) {
                            List<ProAlbumCommentListInfo.CommentsEntity> comments = result.getComments();
                            switch (flag) {
                                case 0:
                                    recyclerAdapter.setNewData(comments);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    break;
                                case 1:
                                    recyclerAdapter.setNewData(comments);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    showShortSafe("刷新成功");
                                    break;
                                case 2:
                                    // pageNumber moves forward only after a page has loaded. A
                                    // failed load-more leaves it where it was, so the next attempt
                                    // asks for the same page again.
                                    pageNumber++;
                                    recyclerAdapter.addData(comments);
                                    recyclerAdapter.loadMoreComplete();
                                    showShortSafe("加载成功");
                                    break;
                            }
                            // Every successful response, whatever its flag, updates totalpages,
                            // and onLoadMoreRequested compares against it.
                            totalpages = result.getTotalpages();
                        } else {
                            // On a non-zero code or a failure, refreshes only stop the spinner,
                            // and load-more tells the adapter it failed so it can offer a retry.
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
                    public void onError(@NonNull Throwable e) {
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
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    // 请求相册里面的图片
    public void getImageListRequest(String albumid, String userid) {
        //获取成功是的回调在getImageListRequestonSuccess();
        showLoading();
        // Fetches the album's photos together with the publisher and like details for this user. A
        // code-0 response is handed to getImageListRequestonSuccess, and any other code is
        // ignored.
        ImageListApi service = RetrofitManager.getBaseRet().create(ImageListApi.class);
        Observable<ProAlbumPhotoListInfo> observable = service.getImageList(albumid, userid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProAlbumPhotoListInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProAlbumPhotoListInfo result) {
                        if (result != null && result.getCode() == 0) {
                            getImageListRequestonSuccess(result);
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

    // 点赞或取消点赞
    protected void toggleLike() {
        // Two separate checks, yet only one request is sent. islook changes only inside the
        // asynchronous success callbacks, so it still holds the same value at the second check.
        // Values other than 0 or 1 send nothing.
        if (islook == 0) {
            postAlbumLookRequest(User.getUserId(),albumId, "2");
        }
        if (islook == 1) {
            postAlbumCancelRequest(User.getUserId(), albumId);
        }
    }

    /**
     * 评论内容
     */
    protected void publishComment() {
        // Encodes the trimmed comment for sending. An empty input gives an empty encoded text and
        // is rejected here.
        try {
            //utf-8 传输编码
            encodedComment = URLEncoder.encode(et_lun.getText().toString().trim(), "UTF-8");
            // 空判断用编码后的文本，长度按原文的 UTF-8 字节数（28 个汉字）
            if (TextUtils.isEmpty(encodedComment)) {
                showShortSafe("评论不能为空");
                return;
            } else if ((et_lun.getText().toString().trim().getBytes("UTF-8").length) > 84) {
                showShortSafe("评论内容不要超过28个汉字");
                return;
            }
        } catch (UnsupportedEncodingException e) {
        }
        //与服务器进行交互
        postAlbumCommentPublishRequest(User.getUserId(), albumId + "", encodedComment);
    }

    // 更新头部的发布者、时间和点赞信息
    public void updateDatac(int islook1, int isgood, int look, String logo, String name, long start) {
        // Fills the header from the publisher record. A null or empty name shows as an anonymous
        // user, and the avatar falls back to the class icon when loading fails.
        String date = DateUtil.getDate_Two(start);
        if (TextUtils.isEmpty(name)) {
            text_name.setText("匿名用户");
        } else text_name.setText(name);
        //上传时间
        text_time.setText(date);
        Glide.with(ImageListActivity.this).load(RetrofitManager.IMG_BASE + logo).error(R.mipmap.iconfont_banji).override(160, 160).into(image_logo);
        // The server's like state and count replace the local ones. A negative count is shown as
        // 0.
        islook = islook1;
        good = isgood;
        if (good < 0) {
            good = 0;
        }
        tv_good.setText(good + "");
        tv_look.setText(look + "人浏览");
        // Only 1 and 0 change the icon. Any other value keeps whatever icon was there before.
        if (islook == 1) {
            iv_pic_zan.setBackgroundResource(R.mipmap.iszan);
        } else if (islook == 0) {
            iv_pic_zan.setBackgroundResource(R.mipmap.zan);
        }

    }

    // 相册点赞成功
    public void postAlbumLookRequestonSuccess() {
        // Updates the count locally after a successful like, without fetching the album again.
        good++;
        tv_good.setText(good + "");
        islook = 1;
        iv_pic_zan.setBackgroundResource(R.mipmap.iszan);
    }

    // 相册取消点赞成功
    public void postAlbumCancelRequestonSuccess() {
        // Lowers the count after a successful unlike and clamps it to 0. For example, a count of 0
        // stays 0 rather than showing -1.
        good--;
        // 取消点赞数量小于0 的错误处理
        if (good < 0) {
            good = 0;
        }
        tv_good.setText(good + "");
        islook = 0;
        iv_pic_zan.setBackgroundResource(R.mipmap.zan);
    }

    // 请求相册里面的图片成功
    public void getImageListRequestonSuccess(ProAlbumPhotoListInfo result) {
        // Rebuilds the grid from the new response. Clearing first means a repeated load replaces
        // the paths instead of adding them twice.
        imgPath.clear();
        List<ProAlbumPhotoListInfo.ImagesEntity> images = result.getImages();
        for (int i = 0; i < images.size(); i++) {
            imgPath.add(images.get(i).getPath());
        }
        adapter = new newClassAlbumAdapter(this, imgPath);
        myGridView.setAdapter(adapter);
        // 相册描述 utf-8解码
        if (memo!= null){
            String strUTF8;
            try {
                strUTF8 = URLDecoder.decode(memo, "UTF-8");
                tv_content.setText(strUTF8);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                tv_content.setText(memo);
            }}
        // Only the first user record is read. It supplies the current user's like state, the
        // counts, and the publisher's name, avatar and time.
        if (result.getUser() != null && result.getUser().size() > 0) {
            int islook = result.getUser().get(0).getIslook();
            int isgood = result.getUser().get(0).getGood();
            int look = result.getUser().get(0).getLook();
            String logo = result.getUser().get(0).getLogo();
            String name = result.getUser().get(0).getName();
            long startdate = result.getUser().get(0).getTime();
            updateDatac(islook, isgood, look, logo, name, startdate);
        } else {
            // 没有发布者信息时使用传入的相册数据
            String date = DateUtil.formatCurDate_ymdhm(new Date(albumsEntity.getLasttime()));
            // Without a user record, the header uses the album passed in the intent: its last
            // time, like count and view count. The like icon follows the current value of the
            // islook field, which starts at 0.
            text_time.setText(date + "上传");
            good = albumsEntity.getGood();
            if (good < 0) {
                good = 0;
            }
            tv_good.setText(good+"");
            tv_look.setText(albumsEntity.getLook() + "个人看过");
            if (islook == 1) {
                iv_pic_zan.setBackgroundResource(R.mipmap.iszan);
            } else if (islook == 0) {
                iv_pic_zan.setBackgroundResource(R.mipmap.zan);
            }
        }
    }

    // 相册调用分享选择时必须重写
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UMShareAPI needs these results forwarded so the share flow can finish and call
        // umShareListener.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts paging over, then loads page 1 with flag 1.
        pageNumber = 1;
        totalpages = -1;
        getAlbumCommentListRequest(1, albumId + "", pageNumber + "");
    }

    /**
     * Comment rows do nothing on tap, and a long press returns false, so it is not consumed.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        // Page 1 is loaded by initData or a refresh without advancing pageNumber, so the first
        // load-more moves it to 2. For example, with totalpages 3, pages 2 and 3 are requested and
        // pageNumber ends at 4.
        if (pageNumber == 1) {
            pageNumber = 2;
        }
        // Past the last page, pageNumber steps back and the adapter is told there is no more. With
        // totalpages 3 and pageNumber 4, it drops to 3 and nothing is requested.
        if (pageNumber > totalpages) {
            pageNumber--;
            recyclerAdapter.loadMoreEnd(false);
        } else getAlbumCommentListRequest(2, albumId + "", pageNumber + "");
    }

    /**
     * Reports the share outcome to the user as a short toast for success, failure or cancel.
     * onStart shows nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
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
     * Loads a 160x160 thumbnail on an io thread, then opens the share board on the main thread.
     * The board offers four platforms and shares a web link with the title, thumbnail and
     * description.
     */
    private void openShareBoard( String umImagePath, final String title, final String content, final String targetUrl) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Bitmap> emitter) throws Exception {
                // With no photo to use, the bundled app logo is decoded and used as the thumbnail.
                if (umImagePath == null) {
                    emitter.onNext(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
                    return;
                }
                // Glide's get() waits until the image is ready, which is why this runs under
                // subscribeOn(Schedulers.io()). A load failure throws and reaches onError, so no
                // board is opened.
                Bitmap bitmap = Glide.with(ImageListActivity.this)
                        .load(umImagePath)
                        .asBitmap()
                        .into(160, 160)
                        .get();
                emitter.onNext(bitmap);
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
                    public void onNext(@NonNull Bitmap result) {
                        // The share is a web page, not a bare image, and the bitmap only serves as
                        // its thumbnail.
                        UMImage image = new UMImage(ImageListActivity.this, result);
                        UMWeb web = new UMWeb(targetUrl);
                        web.setTitle(title);//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(content);//描述

                        new ShareAction(ImageListActivity.this)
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

}
