/*
 * Shows a class's course schedules as a paged list that supports pull-to-refresh, load-more,
 * tap-to-open and long-press-to-delete. Every list load goes through getCoursekListRequest, whose
 * flag argument decides how the reply is applied: 0 for the first load in initData, 1 for a
 * pull-down refresh or a "coursepublish" event, and 2 for the next page. pageNumber and totalpages
 * are shared between that request and onLoadMoreRequested, which use them to pick the page to ask
 * for and to know when to stop. initListener attaches listeners to the adapter built in initData,
 * so it has to run after initData.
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
import com.bravolio.teacher.adapter.CourseListAdapter;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.chaowenben.chaoCurriculumActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.CourseDeleteApi;
import com.bravolio.teacher.retrofit.api.CoursekListApi;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.retrofit.bean.ProCoursekListInfo;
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

public class CourseListActivity extends AppActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Starts empty; each successful reply either replaces its data (flags 0 and 1) or appends to
     * it (flag 2).
     */
    private CourseListAdapter recyclerAdapter;

    /**
     * Page 1 means only the first page is loaded. After onLoadMoreRequested moves it to 2, each
     * successful load-more increments it, so from then on it holds the next page to request.
     */
    public int pageNumber = 1;
    /**
     * Page count taken from the last successful reply, or -1 until one arrives. While it is -1,
     * every load-more ends at once because 2 > -1.
     */
    private int totalpages = -1;

    /**
     * 设置布局
     *
     * @return 布局id
     */
    @Override
    public int setLayoutResID() {
        return R.layout.work_table;
    }

    /**
     * 初始化控件
     *
     * @param savedInstanceState
     */
    @Override
    public void initView(Bundle savedInstanceState) {
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        setTitle("课程表", R.mipmap.iv_add);
        recyclerAdapter = new CourseListAdapter(R.layout.item_work_table, new ArrayList<ProCoursekListInfo.CoursesEntity>());

        mSwipeRefreshLayout.setColorSchemeColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(this, R.color.dividing_line)));
        mRecyclerview.setAdapter(recyclerAdapter);
        // First load uses flag 0 and page "1" for the class returned by User.getClassId().
        getCoursekListRequest(0, User.getClassId(), pageNumber + "");
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        recyclerAdapter.setOnLoadMoreListener(this, mRecyclerview);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerAdapter.setOnItemLongClickListener(this);
    }

    /**
     * 监听事件
     *
     * @param view
     */
    @Override
    @OnClick({R.id.iv_back, R.id.iv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the editor with type "course" without reloading this list; a new entry appears
            // only after a pull-down refresh or a "coursepublish" event.
            case R.id.iv_sure://新增课程表
                Intent intent = new Intent();
                intent.setClass(this, chaoCurriculumActivity.class);
                intent.putExtra("type", "course");
                startActivity(intent);
                break;
        }
    }

    /**
     * 课程表列表
     */
    public void getCoursekListRequest(final int flag, String classid, String curpage) {
        // The loading dialog opened here is closed only in onError or onComplete, so both of those
        // calls must stay.
        showLoading();
        CoursekListApi api = RetrofitManager.getBaseRet().create(CoursekListApi.class);
        Observable<ProCoursekListInfo> observable = api.getCoursekList(classid, curpage);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProCoursekListInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // The subscription is added to the inherited compositeDisposable, so it is held
                // together with the activity's other requests.
                compositeDisposable.add(disposable);
            }
            @Override
            public void onNext(@NonNull final ProCoursekListInfo body) {
                // Success needs a non-null body with code 0. Any other reply only stops the
                // spinner or marks load-more as failed, and leaves both the list and pageNumber
                // unchanged.
                if (body != null && body.getCode() == 0) {
                    List<ProCoursekListInfo.CoursesEntity> courses = body.getCourses();

                    switch (flag) {
                        case 0://第一次进入刷新列表
                            recyclerAdapter.setNewData(courses);
                            mSwipeRefreshLayout.setRefreshing(false);
                            break;
                        case 1://下拉刷新请求
                            recyclerAdapter.setNewData(courses);
                            mSwipeRefreshLayout.setRefreshing(false);
                            showShortSafe("刷新成功");
                            break;
                        case 2://加载下一页请求
                            // pageNumber advances only after a page has arrived, so a failed
                            // load-more retries the same page. With totalpages 2, for example, the
                            // first load-more sets pageNumber to 2, requests page "2", and success
                            // raises it to 3.
                            pageNumber++;
                            recyclerAdapter.addData(courses);
                            recyclerAdapter.loadMoreComplete();
                            showShortSafe("加载成功");
                            break;
                    }
                    // Updated on every successful reply, whatever the flag, so a refresh also
                    // picks up a changed page count.
                    totalpages = body.getTotalpages();
                } else {
                    switch (flag) {
                        case 0://第一次进入刷新列表
                            mSwipeRefreshLayout.setRefreshing(false);
                            break;
                        case 1://下拉刷新请求
                            mSwipeRefreshLayout.setRefreshing(false);
                            break;
                        case 2://加载下一页请求
                            recyclerAdapter.loadMoreFail();
                            break;
                    }
                }
            }
            @Override
            public void onError(@NonNull Throwable throwable) {
                // onComplete is not called after onError, so the dialog must be closed here as
                // well.
                dismissLoading();
                switch (flag) {
                    case 0://第一次进入刷新列表
                        mSwipeRefreshLayout.setRefreshing(false);
                        break;
                    case 1://下拉刷新请求
                        mSwipeRefreshLayout.setRefreshing(false);
                        break;
                    case 2://加载下一页请求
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
     * 接收事件
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.message) {
            case "coursepublish":
                // Resets paging the same way onRefresh does. The spinner is turned on by hand
                // because this reload does not come from a swipe gesture.
                pageNumber = 1;
                totalpages = -1;
                mSwipeRefreshLayout.setRefreshing(true);
                getCoursekListRequest(1, User.getClassId(), pageNumber + "");
                break;
        }
    }

    /**
     * 设置根元素
     *
     * @param savedInstanceState
     */
    @Override
    public void onRoot(Bundle savedInstanceState) {
    }

    @Override
    public void onRefresh() {
        // Resetting both counters before requesting page "1" makes the next load-more start again
        // from page 2. The swipe gesture has already shown the spinner.
        pageNumber = 1;
        totalpages = -1;
        getCoursekListRequest(1, User.getClassId(), pageNumber + "");
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        List<ProCoursekListInfo.CoursesEntity> data = recyclerAdapter.getData();
        // Position i indexes the adapter's current data. The row's id is sent as a string under
        // "noticeId", together with its title and the integer type 2.
        Intent intent = new Intent(this, CourseDtlActivity.class);
        intent.putExtra("noticeId", data.get(i).getId() + "");
        intent.putExtra("title", data.get(i).getTitle() + "");
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The course is read at the long press and later removed as that entity, so a refresh or
        // load-more before the confirm or the reply cannot shift it.
        final ProCoursekListInfo.CoursesEntity course = recyclerAdapter.getData().get(i);
        new MaterialDialog.Builder(this).content("删除课程表？").contentColorRes(R.color.contentcolor_confirm).positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                // The dialog shown here is closed by onError or onComplete of the delete request.
                showLoading(getString(R.string.request_server));
                CourseDeleteApi api = RetrofitManager.getBaseRet().create(CourseDeleteApi.class);
                Observable<ProBaseInfo> observable = api.getCourseDelete(User.getUserId(), course.getId() + "");
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(@NonNull ProBaseInfo body) {
                        if (body != null && body.getCode() == 0) {
                            // On success the row is dropped locally instead of reloading the list.
                            recyclerAdapter.getData().remove(course);
                            // The whole list is redrawn after the removal; the paging counters
                            // stay as they were.
                            recyclerAdapter.notifyDataSetChanged();
                            showShortSafe("删除课程表成功");
                        } else {
                            // On a failed reply the row stays in the list.
                            showShortSafe("删除课程表失败");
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
        }).show();
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
        // The first load-more turns 1 into 2, because page 1 already came from the first load or a
        // refresh.
        if (pageNumber == 1) {
            pageNumber = 2;
        }
        // Past the last page, the counter steps back by one and the adapter shows the end of the
        // list. For example, with totalpages 2 and pageNumber 3 after page 2 was added, 3 > 2 sets
        // pageNumber to 2 and calls loadMoreEnd(false).
        if (pageNumber > totalpages) {
            pageNumber--;
            recyclerAdapter.loadMoreEnd(false);
        } else {
            getCoursekListRequest(2, User.getClassId(), (pageNumber) + "");
        }
    }
}
