/*
 * Shows a paged list of "today's learning" entries for the current class and teacher, fetched
 * through FindLearnTodayApi. initData builds the empty adapter and list, then requests page 1;
 * initListener hooks up refresh, load-more, tap and long-press, and relies on recyclerAdapter
 * already existing. Every fetch goes through getFindLearnTodayRequest, whose type argument decides
 * how a reply changes the adapter, while pageNumber and totalpages are shared by refresh,
 * load-more and the publish event. Tapping opens JinriDetailActivity with the entry's link and
 * title, long-press confirms and deletes through DelLearnTodayApi, and the iv_sure view opens
 * JinriFabuActivity.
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.adapter.FindLearnTodayAdapter;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.DelLearnTodayApi;
import com.bravolio.teacher.retrofit.api.FindLearnTodayApi;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProFindLearnTodayInfo;
import com.bravolio.teacher.retrofit.bean.ProJinriBaseInfo;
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

public class JinriActivity extends AppActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private FindLearnTodayAdapter recyclerAdapter;

    /**
     * Starts at 1 and is reset to 1 on refresh and on the publish event; once load-more has run,
     * it holds the next page to request, because onLoadMoreRequested moves 1 to 2 and only a
     * successful load-more reply increments it.
     */
    private int pageNumber = 1;
    /**
     * Page count from the latest successful reply; -1 until one arrives, so a load-more before
     * then always ends the list (2 > -1).
     */
    private int totalpages = -1;

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.today;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

        setTitle("小水滴作业", R.mipmap.iv_add);

        // The adapter starts with an empty list; the first reply fills it through setNewData.
        recyclerAdapter = new FindLearnTodayAdapter(R.layout.item_fragment_two_day, new ArrayList<ProFindLearnTodayInfo.DataEntity>());

        mSwipeRefreshLayout.setColorSchemeColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.addItemDecoration(
                new RecyclerViewDivider(this,
                        LinearLayoutManager.VERTICAL,
                        1, ContextCompat.getColor(this,
                        R.color.dividing_line)
                )
        );
        mRecyclerview.setAdapter(recyclerAdapter);

        // The loading indicator is dismissed in onComplete or onError of the request below.
        showLoading();//Loading,刷新数据

        // Type 0 is the initial load, which replaces the adapter data without a toast; the page is
        // sent as a string.
        getFindLearnTodayRequest(0, "1", User.getClassId(), User.getTeacherId(), pageNumber + "");

    }

    @Override
    public void initListener() {

        mSwipeRefreshLayout.setOnRefreshListener(this);
        recyclerAdapter.setOnLoadMoreListener(this, mRecyclerview);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerAdapter.setOnItemLongClickListener(this);

    }

    /**
     * 跳转界面
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        // super.onClick runs first; only iv_sure is handled here.
        switch (v.getId()) {
            case R.id.iv_sure:

                Intent intent = new Intent();
                intent.setClass(JinriActivity.this, JinriFabuActivity.class);
                startActivity(intent);

                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.message) {
            case "qinzizhinanfabu":
                //发布后从第一页重新加载
                showLoading();
                // Resetting totalpages to -1 makes any load-more before the reply end the list
                // instead of requesting a stale page.
                pageNumber = 1;
                totalpages = -1;
                getFindLearnTodayRequest(0, "1", User.getClassId(), User.getTeacherId(), pageNumber + "");
                break;
        }
    }

    /**
     * loading
     * 获取今日所学
     *
     * @param type     0是获取数据1是刷新2是加载更多
     * @param flage    类型
     * @param classids 班级id
     * @param userid   老师或家长的id
     * @param curpaage 当前页
     */
    public void getFindLearnTodayRequest(final int type, String flage, String classids, String userid, String curpaage) {
        // A new service proxy is created on each call; the request runs on the io scheduler and
        // its callbacks on the main thread, so the adapter and views are touched only there.
        FindLearnTodayApi api = RetrofitManager.getBaseRet().create(FindLearnTodayApi.class);
        Observable<ProFindLearnTodayInfo> observable = api.getFindLearnToday(flage, classids, userid, curpaage);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProFindLearnTodayInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is kept in compositeDisposable alongside the activity's
                        // other requests.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProFindLearnTodayInfo body) {
                        // Only resultCode 1 counts as success; any other code goes to the else
                        // branch, which leaves the data and totalpages untouched and shows no
                        // message.
                        if (body != null && body.getResultCode() == 1) {
                            List<ProFindLearnTodayInfo.DataEntity> data = body.getData();
                            switch (type) {
                                case 0:
                                    // Types 0 and 1 both replace the whole list with page 1; type
                                    // 1 adds a toast.
                                    recyclerAdapter.setNewData(data);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    break;
                                case 1://刷新
                                    recyclerAdapter.setNewData(data);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    showShortSafe("刷新成功");
                                    break;
                                case 2://分页加载更多
                                    // pageNumber advances only on a successful page, so after page
                                    // 2 arrives it becomes 3; a failed page keeps its number and
                                    // the next load-more asks for it again.
                                    pageNumber++;
                                    recyclerAdapter.addData(data);
                                    recyclerAdapter.loadMoreComplete();
                                    showShortSafe("加载成功");
                                    break;
                            }
                            // Refreshed on every successful reply, whatever the type, so
                            // onLoadMoreRequested always compares against the latest count.
                            totalpages = body.getTotalPage();

                        } else {

                            // Loading is not dismissed here; onComplete does it after onNext.
                            switch (type) {
                                case 0:
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    break;
                                case 1://刷新
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    break;
                                case 2://分页加载更多
                                    recyclerAdapter.loadMoreFail();
                                    break;
                            }

                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // onComplete is not called after onError, so the loading indicator must be
                        // dismissed here too.
                        dismissLoading();
                        switch (type) {
                            case 0:
                                mSwipeRefreshLayout.setRefreshing(false);
                                break;
                            case 1://刷新
                                mSwipeRefreshLayout.setRefreshing(false);
                                break;
                            case 2://分页加载更多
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
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Same reset as the publish event, but type 1 also confirms the refresh with a toast.
        pageNumber = 1;
        totalpages = -1;
        getFindLearnTodayRequest(1, "1", User.getClassId(), User.getTeacherId(), pageNumber + "");
    }

    /**
     * 点击条目
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // position indexes the adapter's data list directly.
        ProFindLearnTodayInfo.DataEntity dataEntity = recyclerAdapter.getData().get(position);
        Intent intent = new Intent(this, JinriDetailActivity.class);
        intent.putExtra("url", dataEntity.getLink());
        intent.putExtra("title", dataEntity.getTitle());
        startActivity(intent);
    }

    /**
     * 长按删除
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        // The entity is read at the long press and later removed as that entity, so a refresh or
        // load-more before the confirm or the reply cannot shift it.
        final ProFindLearnTodayInfo.DataEntity dataEntity = recyclerAdapter.getData().get(position);
        new MaterialDialog.Builder(this)
                .content("删除今日所学？")
                .contentColorRes(R.color.contentcolor_confirm)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Loading stays up until the delete request completes or fails.
                        showLoading(getString(R.string.request_server));

                        DelLearnTodayApi api = RetrofitManager.getBaseRet().create(DelLearnTodayApi.class);
                        Observable<ProJinriBaseInfo> observable = api.getDelLearnToday(User.getClassId(), User.getTeacherId(), dataEntity.getId() + "");
                        observable.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ProJinriBaseInfo>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {
                                        compositeDisposable.add(d);
                                    }

                                    @Override
                                    public void onNext(@NonNull ProJinriBaseInfo body) {
                                        if (body != null && body.getResultCode() == 1) {
                                            // Removed by object, not index, then the whole list is
                                            // redrawn; pageNumber and totalpages are not adjusted.
                                            recyclerAdapter.getData().remove(dataEntity);
                                            recyclerAdapter.notifyDataSetChanged();

                                            showShortSafe("删除今日所学成功");
                                        } else {
                                            showShortSafe("删除今日所学失败");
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

        // Returning true consumes the long press.
        return true;
    }

    /**
     * 上拉加载
     * Updating Data
     */
    @Override
    public void onLoadMoreRequested() {

        // After the first page pageNumber is still 1 though page 1 is loaded, so it is moved to 2,
        // the next page to request.
        if (pageNumber == 1)
            pageNumber = 2;
        // Example: totalpages 3 and page 3 loaded leave pageNumber at 4; 4 > 3, so it goes back to
        // 3 and the list is marked as finished without a request.
        if (pageNumber > totalpages) {
            pageNumber--;

            recyclerAdapter.loadMoreEnd(false);
        } else {
            getFindLearnTodayRequest(2, "1", User.getClassId(), User.getTeacherId(), pageNumber + "");
        }
    }

}
