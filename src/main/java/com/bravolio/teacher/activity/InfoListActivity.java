/*
 * Lists daily headline items in a RecyclerView with pull-to-refresh and paged load-more, and opens
 * a tapped item in InfoDetailActivity as type 2. getInfoListRequest fetches one page, and its flag
 * decides how the result is used: replace the list on first load and refresh, append on load-more.
 * pageNumber and totalpages are shared by onRefresh, onLoadMoreRequested and the response handler.
 * Every request passes type "1" and the teacher id from User.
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

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.adapter.InfoListAdapter;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.InfosListApi;
import com.bravolio.teacher.retrofit.bean.ProInfoListInfo;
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

/**
 * 每日头条条目更多
 */
public class InfoListActivity extends AppActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private InfoListAdapter recyclerAdapter;


    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * After the first load or a refresh this is 1. During load-more it holds the page being
     * requested, and it goes up by one only after that page arrives.
     */
    private int pageNumber = 1;
    /**
     * Stays -1 until a successful response sets it. While it is -1, load-more ends at once:
     * pageNumber becomes 2, 2 > -1, so it drops back to 1 and loadMoreEnd runs.
     */
    private int totalpages = -1;
    @Override
    public void onRoot(Bundle savedInstanceState) {
        
    }

    @Override
    public int setLayoutResID() {
        return R.layout.fragment_two_news;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        setTitle("每日头条");
        // 每日头条Adapter显示
        recyclerAdapter = new InfoListAdapter(R.layout.item_content_mainfragment, new ArrayList<>());
        //设置SwipeRefreshLayout的颜色主题
        mSwipeRefreshLayout.setColorSchemeColors(0xff437845, 0xffe44f98, 0xff2fac21);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(this,R.color.dividing_line)));
        recycler_view.setAdapter(recyclerAdapter);
        // The spinner for the first load is turned off by the flag 0 branches in every outcome.
        mSwipeRefreshLayout.setRefreshing(true);
            getInfoListRequest(0,"1",pageNumber+"",User.getTeacherId());
    }

    @Override
    public void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //滑动到底部,自动加载更多
        recyclerAdapter.setOnLoadMoreListener(this, recycler_view);
        recyclerAdapter.setOnItemClickListener(this);
    }
    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 获取每日头条列表
     * @param flag 0首次加载，1刷新，2加载更多
     */
    public void getInfoListRequest(final int flag,String type,String curpage,String teacherid){
        InfosListApi infoRet = RetrofitManager.getBaseRet()
                .create(InfosListApi.class);
        // Page number and type go to the API as strings, so pageNumber is converted with
        // pageNumber+"".
        Observable<ProInfoListInfo> infoList = infoRet.getInfosList(type,curpage,teacherid);
        infoList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProInfoListInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProInfoListInfo infoListInfo) {
                        if (null != infoListInfo && 0 == infoListInfo.getCode()) {
                            List<ProInfoListInfo.NewsEntity> list = infoListInfo.getNews();
                            switch (flag){
                                case 0://首次或传入的值
                                    recyclerAdapter.setNewData(list);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    break;
                                case 1://刷新
                                    recyclerAdapter.setNewData(list);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    showShortSafe("刷新成功");
                                    break;
                                case 2://加载更多
                                    // pageNumber advances here, only once the page has arrived, so
                                    // a failed load-more will ask for the same page again.
                                    pageNumber++;
                                    recyclerAdapter.addData(list);
                                    recyclerAdapter.loadMoreComplete();
                                    showShortSafe("加载成功");
                                    break;
                            }
                            // Every successful response updates the page count, including
                            // refreshes.
                            totalpages = infoListInfo.getTotalpages();
                        }else{
                            // On a non-zero code the spinner is stopped, or for load-more the
                            // adapter is put into its failed state so the user can retry.
                            switch (flag){
                                case 0://首次或传入的值
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    break;
                                case 1://刷新
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    break;
                                case 2://加载更多
                                    recyclerAdapter.loadMoreFail();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network error is handled like a non-zero code, and then reported
                        // through rxJavaOnError.
                        switch (flag){
                            case 0://首次或传入的值
                                mSwipeRefreshLayout.setRefreshing(false);
                                break;
                            case 1://刷新
                                mSwipeRefreshLayout.setRefreshing(false);
                                break;
                            case 2://加载更多
                                recyclerAdapter.loadMoreFail();
                                break;
                        }
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * SwipeRefreshLayout的刷新回调
     */
    @Override
    public void onRefresh() {
        pageNumber = 1;//设置刷新起始条目的值
        // Resetting to -1 makes any load-more before the refresh response ends the list at once.
        totalpages = -1;
        getInfoListRequest(1,"1",pageNumber+"",User.getTeacherId());
    }

    /**
     *   List条目Item的点击事件
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list directly, and each item there is a NewsEntity.
        ProInfoListInfo.NewsEntity news = (ProInfoListInfo.NewsEntity) recyclerAdapter.getData().get(position);
        Intent intent = new Intent(this, InfoDetailActivity.class);
        intent.putExtra("noticeId",news.getId()+"");//资讯ID是noticeId
        intent.putExtra("noticeTitle",news.getTitle()+"");
        intent.putExtra("picturePath",news.getPicturePath());//picturePath图片路径
        // Type 2 makes InfoDetailActivity use the headline detail endpoint and headline share URL.
        intent.putExtra("type",2);
        startActivity(intent);
    }
    /**
     * 列表的加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Page 1 is already shown after a first load or refresh, so the first load-more asks for
        // page 2.
        if (pageNumber == 1) {
            pageNumber = 2;
        }
        // With totalpages 3: page 2 is requested and pageNumber becomes 3; page 3 is requested and
        // it becomes 4; the next call finds 4 > 3, sets 3 back and ends the list.
        if (pageNumber > totalpages) {
            pageNumber--;
            recyclerAdapter.loadMoreEnd(false);
        } else {
            getInfoListRequest(2,"1",pageNumber+"",User.getTeacherId());
        }
    }

}
