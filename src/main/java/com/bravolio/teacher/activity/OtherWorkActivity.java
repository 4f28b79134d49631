/*
 * Lists a class's homework page by page, with pull-to-refresh, load-more, a tap that opens a
 * homework's detail page and a long press that deletes it after a confirm dialog. Every list
 * request goes through getHomeworkListRequest, whose flag is 0 for the first load, 1 for a refresh
 * and 2 for a load-more. curpage and totalpages are the shared paging state. The first load uses
 * the swipe spinner, not a loading dialog. The title bar's add button opens the publishing page,
 * and a posted-homework event reloads page 1. initListener needs the adapter that initData
 * creates.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.adapter.HomeworkListAdapter;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.chaowenben.chaoHomeworkCoursePublishActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.HomeworkDeleteApi;
import com.bravolio.teacher.retrofit.api.HomeworkListApi;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.retrofit.bean.ProHomeworkListInfo;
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
 * 作业
 * 其他科目其他页面
 */
public class OtherWorkActivity extends AppActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;// 列表
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipeRefreshLayout;// 下拉刷新
    private HomeworkListAdapter recyclerAdapter;

    /**
     * Stays 1 until a load-more succeeds; after that it holds the next page to request, e.g. 3
     * once page 2 has been appended.
     */
    private int curpage = 1;// 页数
    /**
     * Stays -1 until a successful reply sets it, which makes any earlier load-more end the list.
     */
    private int totalpages = -1;// 总页数

    @Override
    public int setLayoutResID() {
        return R.layout.work_work;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

        //标题
        setTitle("班级作业", R.mipmap.iv_add);

        recyclerAdapter = new HomeworkListAdapter(R.layout.item_work_work, new ArrayList<ProHomeworkListInfo.HomeworksEntity>());
        mSwipeRefreshLayout.setColorSchemeColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(this, R.color.dividing_line)));
        mRecyclerview.setAdapter(recyclerAdapter);

        // The first load is shown with the swipe spinner. The flag 0 branch of the reply turns it
        // off on success, on a non-zero code and on error.
        mSwipeRefreshLayout.setRefreshing(true);
        getHomeworkListRequest(0, User.getClassId(), curpage + "");
    }

    @Override
    public void initListener() {
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //加载更多
        recyclerAdapter.setOnLoadMoreListener(this, mRecyclerview);

        //跳转
        recyclerAdapter.setOnItemClickListener(this);

        //长按删除
        recyclerAdapter.setOnItemLongClickListener(this);


    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            //发布作业
            case R.id.iv_sure:
                Intent widgetClickIntent = new Intent();
                widgetClickIntent.setClass(OtherWorkActivity.this, chaoHomeworkCoursePublishActivity.class);
                widgetClickIntent.putExtra("type","work");
                startActivity(widgetClickIntent);
                break;


            default:
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        //通知更新数据
        if (MessageEvent.POSTHOMEWORKSUCCESS.equals(event.message)) {
            // The counters are reset as in onRefresh, so a later load-more starts from page 2 of
            // the new list. The reply uses flag 1, so it also shows the refresh toast.
            curpage = 1;
            totalpages = -1;
            mSwipeRefreshLayout.setRefreshing(true);
            getHomeworkListRequest(1, User.getClassId(), curpage + "");
        }
    }

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    /**
     * 接口
     * 获取班级作业
     */
    public void getHomeworkListRequest(final int flag, String classid, String curpage) {

        // The reply is handled on the main thread, and the subscription joins compositeDisposable,
        // so clearing that container drops it.
        HomeworkListApi api = RetrofitManager.getBaseRet().create(HomeworkListApi.class);
        Observable<ProHomeworkListInfo> observable = api.getHomeworkList(classid, curpage);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProHomeworkListInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProHomeworkListInfo body) {

                        // A null body or a non-zero code keeps the current list and paging state
                        // and only stops the indicator for the flag. After a failed load-more, the
                        // next attempt asks for the same page. A flag outside 0 to 2 changes
                        // nothing.
                        if (body != null && body.getCode() == 0) {
                            List<ProHomeworkListInfo.HomeworksEntity> data = body.getHomeworks();
                            switch (flag) {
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
                                    // Advanced only on success, so curpage then names the page
                                    // after the one just appended.
                                    ++OtherWorkActivity.this.curpage;
                                    recyclerAdapter.addData(data);
                                    recyclerAdapter.loadMoreComplete();
                                    showShortSafe("加载成功");
                                    break;
                            }
                            // Updated on every successful reply, refreshes included, so load-more
                            // always checks the latest page count.
                            totalpages = body.getTotalpages();
                        } else {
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
                        // rxJavaOnError runs only after the indicator for the flag has been reset.
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Both counters go back to their starting values before page 1 is fetched with flag 1, so
        // load-more restarts at page 2.
        curpage = 1;
        totalpages = -1;
        getHomeworkListRequest(1, User.getClassId(), curpage + "");
    }

    /**
     * 点击跳转详情
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail page with type 1 and with the homework id and title as strings; a null
        // title becomes "null" through the concatenation.
        ProHomeworkListInfo.HomeworksEntity homeworksEntity = recyclerAdapter.getData().get(position);
        Intent intent = new Intent(this, CourseDtlActivity.class);
        intent.putExtra("noticeId", homeworksEntity.getId() + "");
        intent.putExtra("title", homeworksEntity.getTitle() + "");
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * 长按删除作业
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        // The homework is read at the long press and later removed as that entity, so a refresh or
        // load-more before the confirm or the reply cannot shift it.
        final ProHomeworkListInfo.HomeworksEntity homework = recyclerAdapter.getData().get(position);

        // The dialog acts only on its positive button; cancelling sends no request.
        new MaterialDialog.Builder(this)
                .content("删除班级作业？")
                .contentColorRes(R.color.contentcolor_confirm)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // This loading dialog is closed in onComplete or onError, not in onNext.
                        showLoading(getString(R.string.request_server));
                        HomeworkDeleteApi api = RetrofitManager.getBaseRet().create(HomeworkDeleteApi.class);
                        // The delete is posted with the current user's id and the homework's id.
                        Observable<ProBaseInfo> observable = api.postHomeworkDelete(User.getUserId(), homework.getId() + "");
                        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProBaseInfo>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                compositeDisposable.add(d);
                            }

                            @Override
                            public void onNext(@NonNull ProBaseInfo body) {
                                // Every reply other than code 0 is reported as the user not being
                                // the publisher of that homework, whatever the actual code.
                                if (body != null && body.getCode() == 0) {
                                    // If the list was replaced after the press and no longer holds
                                    // an element equal to this entity, remove finds nothing and
                                    // the rows stay as they are, though the success toast still
                                    // shows.
                                    recyclerAdapter.getData().remove(homework);
                                    recyclerAdapter.notifyDataSetChanged();
                                    showShortSafe("删除班级作业成功");
                                } else {
                                    showShortSafe("只能删除自己发布的作业");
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
                })
                .show();

        // Returning true marks the long press as handled.
        return true;
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Example with totalpages 2: the first call moves curpage from 1 to 2 and requests page 2,
        // and its success sets curpage to 3. The next call sees 3 > 2, steps back to 2 and ends
        // the list. While totalpages is still -1, curpage goes from 1 to 2, fails the check and
        // returns to 1.
        if (curpage == 1) {
            curpage = 2;
        }
        if (curpage > totalpages) {
            --curpage;
            recyclerAdapter.loadMoreEnd(false);
        } else {
            getHomeworkListRequest(2, User.getClassId(), curpage + "");
        }
    }

}
