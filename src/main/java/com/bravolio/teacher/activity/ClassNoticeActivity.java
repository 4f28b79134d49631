/*
 * Shows a paged list of notices for the class whose id arrives in the intent, with
 * pull-to-refresh, load-more, tap-to-open and long-press delete. Every list load goes through
 * getNoticeListInfoRequest, whose flag (0 initial, 1 refresh, 2 load more) decides how the
 * response updates the adapter and which progress indicator is cleared. The fields curpage and
 * totalpages are paging state shared by the refresh, event and load-more paths: refresh resets
 * them, a successful load-more advances curpage, and every successful response overwrites
 * totalpages. A MessageEvent carrying POSTCLASSNOTICESUCCESS triggers the same reset and refresh
 * as a swipe.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.adapter.ClassNoticeAdapter;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.chaowenben.chaoClassInformActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.NoticeDeleteApi;
import com.bravolio.teacher.retrofit.api.NoticeListApi;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.retrofit.bean.ProNoticeListInfo;
import com.bravolio.teacher.widgets.recyclerview.RecyclerViewDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity itself is the refresh, load-more, click and long-click listener, and initListener
 * registers it on the swipe layout and adapter.
 */
public class ClassNoticeActivity extends AppActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private ClassNoticeAdapter recyclerAdapter;

    //当前页数
    private int curpage = 1;
    //总页数
    private int totalpages = -1;

    /**
     * Read once from the intent and sent as the typeid of every list request.
     */
    private String classid;

    @Override
    public int setLayoutResID() {
        return R.layout.work_group_notice;
    }

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

        // The add icon sits on the iv_sure view, whose click opens the notice composer in onClick.
        setTitle("班级通知", R.mipmap.iv_add);

        classid = getIntent().getStringExtra("classid");
        // A missing or empty class id closes the screen, since no list request could name a class.
        if (TextUtils.isEmpty(classid)) {
            finish();
        }

        // The adapter starts with an empty list and the first response replaces it through
        // setNewData.
        recyclerAdapter = new ClassNoticeAdapter(R.layout.item_content_mainfragment, new ArrayList<ProNoticeListInfo.NoticesEntity>());

        // These three ARGB colours are what the refresh spinner cycles through.
        mSwipeRefreshLayout.setColorSchemeColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Draws a one-unit divider in the dividing_line colour between vertical rows.
        mRecyclerview.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(this, R.color.dividing_line)));
        mRecyclerview.setAdapter(recyclerAdapter);

        //初始化数据
        getNoticeListInfoRequest(0, "5", classid, "1", "" + curpage);
    }

    @Override
    public void initListener() {
        // recyclerAdapter must already exist here because initData creates it. Load-more is tied
        // to mRecyclerview so the adapter can tell when the last row scrolls into view.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        recyclerAdapter.setOnLoadMoreListener(this, mRecyclerview);

        recyclerAdapter.setOnItemClickListener(this);
        recyclerAdapter.setOnItemLongClickListener(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_sure})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sure:
                // Opens the composer with type "class" and does not wait for a result.
                Intent intent = new Intent();
                intent.setClass(this, chaoClassInformActivity.class);
                intent.putExtra("type", "class");
                startActivity(intent);
                break;
        }
    }

    /**
     * flag picks the update mode. The curpage parameter is a string and hides the int field of the
     * same name, so the field is reached as ClassNoticeActivity.this.curpage. The "5" and "1" that
     * callers pass go straight through to the API.
     */
    public void getNoticeListInfoRequest(int flag, String type, String typeid, String teacherflag, String curpage) {

        // Hidden again in onComplete or onError, whichever ends the stream.
        showLoading();

        NoticeListApi api = RetrofitManager.getBaseRet().create(NoticeListApi.class);
        Observable<ProNoticeListInfo> observable = api.getNoticeList(type, typeid, teacherflag, curpage);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProNoticeListInfo>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Keeps the subscription in the shared compositeDisposable along with the
                        // activity's other requests.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ProNoticeListInfo noticeListInfo) {

                        // Only a non-null body with code 0 counts as success. Any other code falls
                        // to the failure branch, which is handled like a network error but without
                        // rxJavaOnError.
                        if (noticeListInfo != null && noticeListInfo.getCode() == 0) {//请求成功

                            List<ProNoticeListInfo.NoticesEntity> noticesEntityList = noticeListInfo.getNotices();

                            // Initial load and refresh both replace the whole list. Load more
                            // appends and is the only case that moves curpage. totalpages is
                            // updated after this switch, whatever the flag.
                            switch (flag) {
                                case 0: //初始化数据
                                    recyclerAdapter.setNewData(noticesEntityList);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    break;
                                case 1: //刷新List
                                    recyclerAdapter.setNewData(noticesEntityList);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    showShortSafe("刷新成功");
                                    break;
                                case 2: //加载List
                                    // The page requested was the current curpage, so after success
                                    // curpage points past it. For example, a request for page 2
                                    // leaves curpage at 3.
                                    ClassNoticeActivity.this.curpage++;
                                    recyclerAdapter.addData(noticesEntityList);
                                    recyclerAdapter.loadMoreComplete();
                                    showShortSafe("加载成功");
                                    break;
                            }

                            //更新最大页数
                            totalpages = noticeListInfo.getTotalpages();

                        } else {
                            // On failure curpage is left unchanged, so the next load-more asks for
                            // the same page again.
                            switch (flag) {
                                case 0: //初始化未数据
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    break;
                                case 1: //刷新未成功
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    break;
                                case 2: //加载未成功
                                    recyclerAdapter.loadMoreFail();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // onComplete is not called after an error, so the loading view has to be
                        // hidden here too.
                        dismissLoading();

                        switch (flag) {
                            case 0: //初始化未数据
                                mSwipeRefreshLayout.setRefreshing(false);
                                break;
                            case 1: //刷新未成功
                                mSwipeRefreshLayout.setRefreshing(false);
                                break;
                            case 2: //加载未成功
                                recyclerAdapter.loadMoreFail();
                                break;
                        }

                        // Shared error handling runs only after the list UI has been reset.
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Other event messages are ignored.
        if (MessageEvent.POSTCLASSNOTICESUCCESS.equals(event.message)) {
            //刷新
            curpage = 1;
            // setRefreshing(true) only shows the spinner and does not call onRefresh, so the
            // request is started directly with flag 1.
            totalpages = -1;
            mSwipeRefreshLayout.setRefreshing(true);
            getNoticeListInfoRequest(1, "5", classid, "1", "" + curpage);
        }

    }

    @Override
    public void onRefresh() {
        //刷新
        curpage = 1;
        // -1 means no total is known yet. Until the response arrives, a load-more sees curpage 2 >
        // -1 and ends.
        totalpages = -1;
        getNoticeListInfoRequest(1, "5", classid, "1", "" + curpage);

    }

    @Override
    public void onLoadMoreRequested() {
        //加载
        if (curpage == 1) {
            // After the first or a refreshed load, curpage still names page 1, so it jumps to 2.
            // For example, with totalpages 3: page 2 is requested and success sets curpage 3, page
            // 3 is requested and success sets curpage 4, then 4 > 3 is undone to 3 and load-more
            // ends.
            curpage = 2;
        }
        if (curpage > totalpages) {
            curpage--;
            // Undoes the step past the last page so curpage keeps naming the last page that
            // exists, and tells the adapter there is nothing more to load.
            recyclerAdapter.loadMoreEnd(false);
        } else {
            getNoticeListInfoRequest(2, "5", classid, "1", "" + curpage);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        List<ProNoticeListInfo.NoticesEntity> noticesEntityList = recyclerAdapter.getData();

        Intent intent = new Intent(this, InfoDetailActivity.class);
        // position indexes the adapter's current list. The id and title are sent as strings, and
        // type 3 is a fixed value for InfoDetailActivity.
        intent.putExtra("noticeId", "" + noticesEntityList.get(position).getId());
        intent.putExtra("noticeTitle", "" + noticesEntityList.get(position).getTitle());
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        // The notice is read at the long press and later removed as that entity, so a refresh or
        // load-more before the confirm or the reply cannot shift it.
        final ProNoticeListInfo.NoticesEntity notice = recyclerAdapter.getData().get(position);

        new MaterialDialog.Builder(this)
                .content("删除班级通知？")
                .contentColorRes(R.color.contentcolor_confirm)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        showLoading(getString(R.string.request_server));

                        NoticeDeleteApi api = RetrofitManager.getBaseRet().create(NoticeDeleteApi.class);
                        // The request is built only after the user confirms. It sends the current
                        // user id and the id of the notice captured above.
                        Observable<ProBaseInfo> observable = api.postNoticeDelete(User.getUserId(), "" + notice.getId());
                        observable.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ProBaseInfo>() {
                                    @Override
                                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                                        compositeDisposable.add(d);
                                    }

                                    @Override
                                    public void onNext(@io.reactivex.annotations.NonNull ProBaseInfo baseInfo) {

                                        // Code 0 removes the captured entity from the adapter's
                                        // own list and redraws it. Code 1 shows a message that
                                        // only one's own notices can be deleted. Any other code or
                                        // a null body shows a generic failure.
                                        if (baseInfo != null && baseInfo.getCode() == 0) {
                                            showShortSafe("删除班级通知成功");
                                            recyclerAdapter.getData().remove(notice);
                                            recyclerAdapter.notifyDataSetChanged();
                                        } else if (baseInfo != null && baseInfo.getCode() == 1) {
                                            showShortSafe("只能删除自己发布的通知");
                                        } else {
                                            showShortSafe("删除班级通知失败");
                                        }
                                    }

                                    @Override
                                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                        // As in the list request, onComplete does not run after an
                                        // error, so the loading view is hidden here.
                                        dismissLoading();
                                        rxJavaOnError(e);
                                    }

                                    @Override
                                    public void onComplete() {
                                        dismissLoading();
                                    }
                                });
                    }
                }).show();

        // Returning true consumes the long press, so it is not also handled as a tap.
        return true;
    }
}
