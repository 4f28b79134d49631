/*
 * Class album screen that lists a class's albums in a swipe-to-refresh list paged by date, and
 * lets the user either open the upload screen or batch-delete selected albums. Every list load
 * goes through getAlbumListRequest, whose tag decides how the result is applied: 0 for the first
 * load, 1 for a refresh, 2 for appending the next page. The server's nextdate is kept as the
 * cursor for the following page. An event bus message switches the screen into delete mode, which
 * changes what the title's action icon does until a delete succeeds or the user cancels.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.adapter.ClassAlbumAdapter;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.module.homefragment.classalbum.UploadAlbumActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.AlbumListApi;
import com.bravolio.teacher.retrofit.api.AlbumLookApi;
import com.bravolio.teacher.retrofit.api.AlbumsDeleteApi;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.retrofit.bean.ProClassAlbumListInfo;
import com.bravolio.teacher.util.DateUtil;
import com.bravolio.teacher.widgets.recyclerview.RecyclerViewDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：班级相册
 */

public class MyClassAlbumActivity extends AppActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private ClassAlbumAdapter recyclerAdapter;
    /**
     * Paging cursor taken from the last successful list response. It stays null until the first
     * response arrives.
     */
    private String nextdate;
    /**
     * True while in batch-delete mode. It decides whether the iv_sure icon deletes or opens the
     * upload screen.
     */
    private boolean mPicTag = false;
    @BindView(R.id.tv_cancel_album)
    TextView tv_cancel_album;
    /**
     * Ids of the albums picked for deletion, sent as a JSON array, so entries "3" and "7" become
     * the string ["3","7"]. It is emptied on cancel and after a successful delete.
     */
    public List<String> arrayList = new ArrayList<>();

    @Override
    public int setLayoutResID() {
        return R.layout.fragment_class_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        setTitle("班级相册", R.mipmap.iv_add);
        // The adapter starts with an empty list so the RecyclerView has an adapter before the
        // first response fills it.
        recyclerAdapter = new ClassAlbumAdapter(R.layout.class_photo_item, new ArrayList<ProClassAlbumListInfo.DataEntity>());
        mSwipeRefreshLayout.setColorSchemeColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 1,
                ContextCompat.getColor(this, R.color.dividing_line)));//设置分隔线
        mRecyclerview.setAdapter(recyclerAdapter);
        // The loading dialog is shown only here; the list request closes it in onComplete or
        // onError.
        showLoading();
        getAlbumListRequest(0, DateUtil.getCurrentDate(new Date()), User.getClassId());//获取列表
    }

    @Override
    public void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Passing the RecyclerView lets the adapter notice scrolling to the end and call
        // onLoadMoreRequested.
        recyclerAdapter.setOnLoadMoreListener(this, mRecyclerview);
    }

    @OnClick({R.id.iv_back, R.id.iv_sure, R.id.tv_cancel_album})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_sure://批量删除或上传相册
                // The same icon does two jobs: in delete mode it submits the selected ids,
                // otherwise it opens the upload screen.
                if (mPicTag) {
                    postAlbumsDeleteRequest(User.getUserId(), new Gson().toJson(arrayList));
                } else {
                    Intent aa = new Intent(this, UploadAlbumActivity.class);
                    startActivity(aa);
                }
                break;
            case R.id.tv_cancel_album:
                // Cancel restores the add icon and empties the selection, and notifyDataSetChanged
                // then makes the rows rebind.
                mPicTag = false;
                setTitle("班级相册", R.mipmap.iv_add);
                tv_cancel_album.setVisibility(View.GONE);
                arrayList.clear();
                recyclerAdapter.notifyDataSetChanged();//刷新
                break;
        }
    }

    /**
     * Going by its messages, code 0 means deleted, code 1 means the selection includes albums the
     * user did not upload, and anything else is a general failure. Only code 0 leaves delete mode
     * and reloads the list.
     */
    public void postAlbumsDeleteRequest(String userid, String ids) {
        AlbumsDeleteApi api = RetrofitManager.getBaseRet().create(AlbumsDeleteApi.class);
        Observable<ProBaseInfo> observable = api.postAlbumsDelete(userid, ids);
        // The request runs on the IO scheduler and its callbacks come back on the main thread, so
        // they can update views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProBaseInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Each subscription joins the inherited compositeDisposable, as in the
                        // other two requests here.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProBaseInfo body) {
                        if (body != null && body.getCode() == 0) {
                            tv_cancel_album.setVisibility(View.GONE);
                            mPicTag = false;
                            setTitle("班级相册", R.mipmap.iv_add);
                            showShortSafe("批量删除成功");
                            arrayList.clear();
                            // The spinner is turned on by hand because no pull gesture started
                            // this refresh; the tag 1 request turns it off again.
                            mSwipeRefreshLayout.setRefreshing(true);
                            getAlbumListRequest(1, DateUtil.getCurrentDate(new Date()), User.getClassId());//获取最新列表
                        } else if (body != null && body.getCode() == 1) {
                            showShortSafe("批量删除失败，只能删除自己上传的相册");
                        } else {
                            showShortSafe("批量删除失败");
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
     * The tag picks how the response is applied: 0 for the initial load, 1 for a refresh with a
     * toast, 2 to append a page. The date is today's for tags 0 and 1 and the stored nextdate for
     * tag 2.
     */
    public void getAlbumListRequest(final int tag, String date, String classid) {
        AlbumListApi api = RetrofitManager.getBaseRet().create(AlbumListApi.class);
        Observable<ProClassAlbumListInfo> observable = api.getAlbumList(classid, date);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProClassAlbumListInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProClassAlbumListInfo body) {
                        if (body != null && body.getCode() == 0) {
                            List<ProClassAlbumListInfo.DataEntity> data = body.getData();//班级相册列表
                            switch (tag) {
                                case 0:
                                    recyclerAdapter.setNewData(data);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    break;
                                case 1:
                                    recyclerAdapter.setNewData(data);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    showShortSafe("刷新成功");
                                    break;
                                case 2:
                                    // An empty or null page ends paging: loadMoreEnd(false) stops
                                    // further load-more requests and keeps the end view visible.
                                    if (data != null && data.size() > 0) {
                                        recyclerAdapter.addData(data);
                                        recyclerAdapter.loadMoreComplete();
                                        showShortSafe("加载成功");
                                    } else {
                                        recyclerAdapter.loadMoreEnd(false);
                                    }
                                    break;
                            }
                            // nextdate is replaced on every successful load, so after a refresh,
                            // load-more continues from the cursor that refresh returned rather
                            // than from older pages.
                            nextdate = body.getNextdate();
                        } else {
                            // On a non-zero code the list is left unchanged: a load or refresh
                            // only stops its spinner, and a page load is marked failed.
                            switch (tag) {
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
                        // An error repeats the non-zero-code handling and also closes the loading
                        // dialog, since RxJava does not call onComplete after onError.
                        dismissLoading();
                        switch (tag) {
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

    /**
     * 提交相册查看记录
     */
    public void postAlbumLookRequest(String userid, int id, String type) {
        // Records that an album was viewed. The int id is sent as text, so 42 becomes "42". The
        // response body is ignored and only errors are reported.
        AlbumLookApi api = RetrofitManager.getBaseRet().create(AlbumLookApi.class);
        Observable<ProBaseInfo> observable = api.postAlbumLook(userid, id + "", type);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProBaseInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProBaseInfo proBaseInfo) {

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
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.message) {
            case "imagesadd"://上传相册返回刷新列表
                mSwipeRefreshLayout.setRefreshing(true);
                getAlbumListRequest(1, DateUtil.getCurrentDate(new Date()), User.getClassId());//获取最新的班级相册列表
                break;
            case "deletephoto"://批量删除
                // Entering delete mode only shows the cancel text and swaps the icon to delete;
                // the selection list is left as it is.
                tv_cancel_album.setVisibility(View.VISIBLE);
                mPicTag = true;
                setTitle("班级相册", R.mipmap.iv_delete);
                break;
        }
    }

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public void onRefresh() {
        // The pull gesture has already shown the spinner, so unlike the other refresh calls this
        // one does not set it.
        getAlbumListRequest(1, DateUtil.getCurrentDate(new Date()), User.getClassId());//刷新
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the cursor of the latest successful response; tag 2 appends the result
        // instead of replacing the list.
        getAlbumListRequest(2, nextdate, User.getClassId());//加载更多
    }
}
