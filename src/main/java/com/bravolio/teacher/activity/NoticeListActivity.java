/*
 * Shows the school's notices as a paged list under a header image, with pull-to-refresh, load-more
 * and a tap that opens a notice's detail page. initView inflates the header. initData builds the
 * adapter around that header and requests page 1. initListener then wires refresh, load-more, item
 * taps and the header tap onto that adapter, so it needs initData to have run first. Every request
 * goes through getNoticeListInfoData, whose flag (0 first load, 1 refresh, 2 load-more) decides
 * how the reply changes the list and which progress indicator is stopped. curpage and totalpages
 * are the paging state shared by onRefresh, onLoadMoreRequested and the load-more reply.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.adapter.NoticeListAdapter;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.NoticeListApi;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProNoticeListInfo;
import com.bravolio.teacher.widgets.recyclerview.RecyclerViewDivider;
import com.bumptech.glide.Glide;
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
 * 页面：学校公告
 * 更多公告页面
 */
public class NoticeListActivity extends AppActivity implements BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;//列表
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipeRefreshLayout;//swipeLayout组建
    private NoticeListAdapter recyclerAdapter;//适配器

    /**
     * Page number used by the requests. It is 1 after the first load or a refresh; once a
     * load-more succeeds it holds the next page to ask for, e.g. 3 after page 2 has been appended.
     */
    public int curpage = 1;// 分页
    /**
     * Page count from the last successful reply. It stays -1 until one arrives, so any load-more
     * before then is turned into the end of the list.
     */
    private int totalpages = -1;//总页数

    private ImageView iv_head_noticelist;

    /**
     * Header row inflated in initView with no parent, attached to the adapter in initData and made
     * clickable in initListener.
     */
    private RelativeLayout rl_xyfc;

    @Override
    public int setLayoutResID() {
        return R.layout.notice_more;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rl_xyfc = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.head_notice_list, null);
        iv_head_noticelist = (ImageView) rl_xyfc.findViewById(R.id.iv_head_noticelist);
    }

    @Override
    public void initData() {

        //标题
        setTitle("学校公告", 0);

        //自定义更新图片
        String path = User.getXyfcBackground();
        // With no stored custom background, the header keeps the image from its layout; a path
        // that fails to load falls back to the default school picture.
        if (!TextUtils.isEmpty(path)){
            Glide.with(this).load(path).error(R.mipmap.schoolstyle_background).into(iv_head_noticelist);
        }

        //适配
        recyclerAdapter = new NoticeListAdapter(R.layout.item_content_mainfragment, new ArrayList<ProNoticeListInfo.NoticesEntity>());
        recyclerAdapter.setHeaderView(rl_xyfc);
        // These are packed ARGB colours, the same three used by the homework list.
        mSwipeRefreshLayout.setColorSchemeColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(this, R.color.dividing_line)));
        mRecyclerview.setAdapter(recyclerAdapter);

        // The loading dialog shown here is dismissed by the flag 0 branch of the reply, whether
        // the reply succeeds, returns a non-zero code or errors.
        showLoading();
        // Page 1 is requested with flag 0, so the reply replaces the empty list the adapter was
        // built with.
        getNoticeListInfoData(0, "4", User.getSchoolId(), "1", curpage + "");

    }

    @Override
    public void initListener() {

        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //加载更多
        recyclerAdapter.setOnLoadMoreListener(this, mRecyclerview);

        //点击跳转
        recyclerAdapter.setOnItemClickListener(this);

        // Tapping the header opens the school style page.
        rl_xyfc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoticeListActivity.this.activity,SchoolStyleActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.message) {

            // Posted when the custom school style background changes; the header image is reloaded
            // under the same rule as in initData.
            case "xyfcbackground"://通知学校风采自定义背景跟换

                String path = User.getXyfcBackground();
                if (!TextUtils.isEmpty(path)){
                    Glide.with(this).load(path).error(R.mipmap.schoolstyle_background).into(iv_head_noticelist);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    /**
     * 接口
     * 学校公告列表信息
     */
    public void getNoticeListInfoData(final int flag, String type, String typeid, String teacherflag, String curpage) {

        // The request runs on the io scheduler and its reply is handled on the main thread. The
        // subscription is kept in compositeDisposable, so clearing that container drops the reply.
        NoticeListApi api = RetrofitManager.getBaseRet().create(NoticeListApi.class);
        Observable<ProNoticeListInfo> observable = api.getNoticeList(type, typeid, teacherflag, curpage);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProNoticeListInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProNoticeListInfo body) {

                        // Only a non-null reply with code 0 changes the list. Other codes and
                        // errors just stop the indicator that matches the flag and leave curpage
                        // and totalpages as they were, so the next load-more asks for the same
                        // page again.
                        if (body != null && body.getCode() == 0) {
                            List<ProNoticeListInfo.NoticesEntity> data = body.getNotices();
                            switch (flag) {
                                case 0:
                                    recyclerAdapter.setNewData(data);
                                    dismissLoading();
                                    break;

                                case 1:
                                    recyclerAdapter.setNewData(data);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    showShortSafe("刷新成功");
                                    break;

                                case 2:
                                    // The page counter moves only after a successful load-more, so
                                    // it then names the page after the one just appended.
                                    ++NoticeListActivity.this.curpage;
                                    recyclerAdapter.addData(data);
                                    recyclerAdapter.loadMoreComplete();
                                    showShortSafe("加载成功");
                                    break;

                                default:
                                    break;
                            }
                            // Taken from every successful reply, refreshes included, so load-more
                            // always checks against the latest page count.
                            totalpages = body.getTotalpages();
                        } else {
                            switch (flag) {
                                case 0:
                                    dismissLoading();
                                    break;

                                case 1:
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    break;

                                case 2:
                                    recyclerAdapter.loadMoreFail();
                                    break;

                                default:
                                    break;

                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        switch (flag) {
                            case 0:
                                dismissLoading();
                                break;

                            case 1:
                                mSwipeRefreshLayout.setRefreshing(false);
                                break;

                            case 2:
                                recyclerAdapter.loadMoreFail();
                                break;

                            default:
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
        // Both counters are reset before requesting page 1, or load-more would continue from the
        // old position. A load-more still running is dropped, so its late page cannot follow.
        compositeDisposable.clear();
        curpage = 1;
        totalpages = -1;
        getNoticeListInfoData(1, "4", User.getSchoolId(), "1", curpage + "");
    }

    /**
     * 点击条目
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked notice's id and title are passed as strings, and a null title becomes the
        // text "null" through the concatenation. The picture path is passed as it is, with type 1.
        ProNoticeListInfo.NoticesEntity noticesEntity = recyclerAdapter.getData().get(position);
        Intent intent = new Intent(this, InfoDetailActivity.class);
        Bundle bd = new Bundle();
        bd.putString("noticeId", noticesEntity.getId() + "");
        bd.putString("noticeTitle", noticesEntity.getTitle()+"");
        bd.putString("picturePath",noticesEntity.getPicturepath());
        bd.putInt("type",1);
        intent.putExtras(bd);
        this.startActivity(intent);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // After the first page or a refresh curpage is 1, so the next page is 2. Example with
        // totalpages 3: requests go to pages 2 and 3, moving curpage to 3 and then 4; the next
        // call sees 4 > 3, steps back to 3 and ends the list. With totalpages 1 or still -1,
        // curpage goes from 1 to 2, is above the count and returns to 1.
        if (curpage == 1) {
            curpage = 2;
        }

        if (curpage > totalpages) {
            --curpage;
            recyclerAdapter.loadMoreEnd(false);
        } else {
            getNoticeListInfoData(2, "4", User.getSchoolId(), "1", curpage + "");
        }

    }

}
