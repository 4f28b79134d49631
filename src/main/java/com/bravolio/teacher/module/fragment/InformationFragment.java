/*
 * Shows a paged news list for the current teacher under a rotating banner header, and opens a
 * detail screen for a tapped item. Dagger injects the adapter and a presenter. updateViews asks
 * the presenter for the first page, and the adapter's load-more hook asks it for later pages. The
 * presenter answers through loadData, loadMoreData and loadNoData. These fill the adapter and keep
 * newsEntities in step with its rows, so a click position can be mapped back to an item.
 */
package com.bravolio.teacher.module.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.activity.InfoDetailActivity;
import com.bravolio.teacher.inject.components.DaggerInformationFragmentComponent;
import com.bravolio.teacher.inject.modules.InformationFragmentModule;
import com.bravolio.teacher.module.base.BaseFragment;
import com.bravolio.teacher.module.base.ILoadDataView;
import com.bravolio.teacher.retrofit.bean.ProInfoListInfo;
import com.bravolio.teacher.widgets.pictureplay.Banner;
import com.bravolio.teacher.widgets.pictureplay.GlideImageLoader;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;
import com.dl7.recycler.listener.OnRequestDataListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

//资讯Fragment
public class InformationFragment extends BaseFragment implements ILoadDataView<List<ProInfoListInfo.NewsEntity>>, OnRecyclerViewItemClickListener {
    @BindView(R.id.rv_news_list)
    RecyclerView mRvInformationList;
    @Inject
    BaseQuickAdapter mInformationAdapter;
    /**
     * Assigned only by loadData and loadMoreData, so it stays null until the first page arrives;
     * onItemClick reads items from it by index.
     */
    private List<ProInfoListInfo.NewsEntity> newsEntities;
    private Banner banner;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initInjector() {
        // The module receives this fragment and the current teacher id. The adapter field is only
        // set by inject, so any use of it must come after this call.
        DaggerInformationFragmentComponent.builder()
                .applicationComponent(getAppComponent())
                .informationFragmentModule(new InformationFragmentModule(this, User.getTeacherId()))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        setTitle(0, "资讯", 0);
        // The header is inflated without a parent and added to the adapter, so it becomes the
        // list's first row, ahead of every news item.
        LinearLayout headView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.information_head_view, null);
        banner = (Banner) headView.findViewById(R.id.banner);
        mInformationAdapter.addHeaderView(headView);
        List<String> list = new ArrayList<>();
        list.add("file:///android_asset/lunbo01.png");
        list.add("file:///android_asset/lunbo02.png");
        list.add("file:///android_asset/lunbo03.png");
        list.add("file:///android_asset/lunbo04.png");
        // Four bundled asset images rotate every 5000 ms.
        banner.setImages(list).setDelayTime(5000).setImageLoader(new GlideImageLoader()).start();
        // 初始化RecyclerView
        RecyclerViewHelper.initRecyclerViewV(mContext, mRvInformationList, true, mInformationAdapter);
        // Reaching the end of the list asks the presenter for the next page; the answer comes back
        // through loadMoreData or loadNoData.
        mInformationAdapter.setRequestDataListener(new OnRequestDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getMoreData();
            }
        });
    }

    @Override
    protected void initListener() {
        mInformationAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    @Override
    protected void WidgetClickAdd() {

    }

    @Override
    protected void WidgetClickOther(View view) {
    }

    @Override
    public void loadData(List<ProInfoListInfo.NewsEntity> datas) {
        newsEntities = datas;
        mInformationAdapter.updateItems(datas);
    }

    @Override
    public void loadMoreData(List<ProInfoListInfo.NewsEntity> datas) {
        // Closes the loading footer before appending. newsEntities is then re-read from the
        // adapter, so it covers every page loaded so far.
        mInformationAdapter.loadComplete();
        mInformationAdapter.addItems(datas);
        newsEntities = mInformationAdapter.getData();
    }

    @Override
    public void loadNoData() {
        mInformationAdapter.noMoreData();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position counts the banner header as row 0, so subtracting one gives the index in
        // newsEntities. For example, a tap on the first news row arrives as 1 and reads index 0.
        ProInfoListInfo.NewsEntity newsEntity = newsEntities.get(position - 1);
        Intent intent = new Intent(mContext, InfoDetailActivity.class);
        // Appending "" turns the id and title into strings; a null title becomes the text "null".
        intent.putExtra("noticeId", newsEntity.getId() + "");
        intent.putExtra("noticeTitle", newsEntity.getTitle() + "");
        intent.putExtra("picturePath", newsEntity.getPicturePath());
        intent.putExtra("type", 2);
        startActivity(intent);
    }
}
