/*
 * A teacher picks a grade tab, then a book, and sends one of that book's guide items as today's
 * recommendation. initData sets up the list adapter and starts the books request. The books
 * response fills allList and builds one tab page per grade, with the grade ids kept in
 * gradelistId. It then shows the first grade's book buttons and loads the guide list of that
 * grade's first book. Choosing a tab or a book button requests a guide list, and the response
 * replaces allGuideList. Each row's send button posts the item through the add-today request, and
 * result code 1 broadcasts a MessageEvent over EventBus. Every request runs on the io scheduler,
 * delivers on the main thread and registers its Disposable in compositeDisposable.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.base.CommonBaseAdapter;
import com.bravolio.teacher.base.ViewHolder;
import com.bravolio.teacher.fragment.SimpleCardFragment;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.AddLearnTodayApi;
import com.bravolio.teacher.retrofit.api.BooksApi;
import com.bravolio.teacher.retrofit.api.ListApi;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProBookListInfo;
import com.bravolio.teacher.retrofit.bean.ProGuidePartnerListInfo;
import com.bravolio.teacher.retrofit.bean.ProJinriBaseInfo;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @类说明： 小水滴今日推荐发送
 */
public class JinriFabuActivity extends AppActivity {


    /**
     * Pages come from mFragments, and page index i matches index i of mTitles and gradelistId.
     */
    private ViewPager vp;
    /**
     * Stays null until a books response arrives with a grade list; VPAdapter reads it only after
     * that.
     */
    private String[] mTitles;
    private SlidingTabLayout tl_jinri;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private ListView listview;
    private CommonBaseAdapter<ProGuidePartnerListInfo> adapter;
    /**
     * Every book from the books response; getPageData filters it by grade id.
     */
    private List<ProBookListInfo.BooklistEntity> allList = new ArrayList<>();
    /**
     * The books of the selected grade, from which addBooks builds the buttons in linear_books.
     */
    private List<ProBookListInfo.BooklistEntity> curList = new ArrayList<>();
    /**
     * Grade ids in tab order, filled in the same loop as mTitles and mFragments.
     */
    private List<Integer> gradelistId=new ArrayList<>();
    /**
     * The adapter, the send buttons and the row click handler all index this list by position, so
     * it is refilled in place rather than replaced.
     */
    private List<ProGuidePartnerListInfo> allGuideList = new ArrayList<>();
    /**
     * Holds one button per book of the current grade; addBooks rebuilds it.
     */
    private LinearLayout linear_books;
    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_jinri;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        tl_jinri = findViewById(R.id.tl_jinri);


        vp = findViewById(R.id.vp);

        listview=findViewById(R.id.today_list);
        linear_books=findViewById(R.id.linear_books);
    }

    @Override
    public void initData() {
        setTitle("小水滴作业发布",0);
        // Each row loads the cover with Glide, falling back to the logo on error, and shows the
        // item's title and brief.
        adapter = new CommonBaseAdapter<ProGuidePartnerListInfo>(JinriFabuActivity.this, allGuideList, R.layout.item_fragment_two_day_send) {
            @Override
            public void convert(ViewHolder helper, final int position) {
                TextView sendTest = (TextView) helper.getView(R.id.send);
                ImageView image = (ImageView) helper.getView(R.id.image);
                Glide.with(JinriFabuActivity.this).load(allGuideList.get(position).getCover()).error(R.mipmap.logo).into(image);
                helper.setText(R.id.title, allGuideList.get(position).getTitle());
                helper.setText(R.id.describe, allGuideList.get(position).getBrief());
                // The listener reads allGuideList at click time, so after a refill the captured
                // position refers to the new contents. It sends objtype "1", the class id, the
                // teacher id, the item id as masterbookid, then the cover, link, brief and title.
                sendTest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading(getString(R.string.request_server));
                        getAddLearnTodayRequest("1", User.getClassId(), User.getTeacherId(), allGuideList.get(position).getId()+"", allGuideList.get(position).getCover(),
                                allGuideList.get(position).getLink(), allGuideList.get(position).getBrief(), allGuideList.get(position).getTitle());
                    }
                });
            }
        };

        listview.setAdapter(adapter);

        // Dismissed by the books request's onComplete or onError.
        showLoading();
        getBooksRequest();
    }

    @Override
    public void initListener() {
        // For example, selecting page 2 looks up gradelistId.get(2) and keeps the books whose
        // grade id equals it.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                curList.clear();
                curList.addAll(getPageData(gradelistId.get(i)));
                addBooks();
            }
        });
        // Opens the detail screen with the item's link as "url" and its title.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final ProGuidePartnerListInfo info=allGuideList.get(i);
                Intent intent=new Intent();
                intent.setClass(JinriFabuActivity.this, JinriDetailActivity.class);
                intent.putExtra("url",info.getLink());
                intent.putExtra("title",info.getTitle());
                startActivity(intent);
            }
        });
    }

    /**
     * @method名称：getPageData
     * @功能：获取册别
     */
    private List<ProBookListInfo.BooklistEntity> getPageData(int gradeid) {
        // Linear scan that returns a new list, empty when allList is empty or no book matches.
        List<ProBookListInfo.BooklistEntity> tmpLst = new ArrayList<>();
        if (allList.size() >= 1) {
            for (ProBookListInfo.BooklistEntity info : allList) {
                if (info.getGradeid() == gradeid) {
                    tmpLst.add(info);
                }
            }
        }
        return tmpLst;
    }

    private void addBooks() {
        // Cleared first so that buttons of the previously selected grade do not remain.
        linear_books.removeAllViews();
        for (int i = 0; i < curList.size(); i++) {

            addOneBook(curList.get(i));
        }

        // a grade may have no books; only load the first book's list when there is one
        if (!curList.isEmpty()) {
            showLoading();
            getGuidePartnerListRequest(curList.get(0).getId()+"");
        }
    }

    /**
     * @method名称：addOneBook
     * @功能：添加一本书籍
     */
    private void addOneBook(final ProBookListInfo.BooklistEntity info) {
        Button button = new Button(this);
        // Sizes are given in dp and converted with the screen density; at density 2.0 the height
        // 30 becomes 60px, each margin 20px and each side padding 12px.
        final float scale = getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (30 * scale));
        p.gravity = Gravity.CENTER_VERTICAL;
        p.leftMargin = (int) (10 * scale);
        p.rightMargin = (int) (10 * scale);
        button.setGravity(Gravity.CENTER);
        // The text size is set in dip units, so no scaling by density is needed here.
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        button.setLayoutParams(p);
        button.setPadding((int) (6 * scale), 0, (int) (6 * scale), 0);
        button.setText(info.getName());
        button.setBackgroundResource(R.drawable.book_shape);
        linear_books.addView(button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike addBooks, this shows no loading first, but the request's onComplete still
                // calls dismissLoading.
                getGuidePartnerListRequest(info.getId()+"");
            }
        });
    }

    /**
     * getCount and getItem read mFragments and getPageTitle reads mTitles; both are filled in the
     * same loop, so their indices agree.
     */
    private class VPAdapter extends FragmentPagerAdapter {
        private VPAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * 0 means failure, 1 means added and broadcasts the "qinzizhinanfabu" event, and 2 means
     * already added; any other code shows nothing.
     */
    public void getAddLearnTodayRequestonSuccess(int resultCode) {
        switch (resultCode) {
            case 0:
                showShortSafe("添加失败");
                break;
            case 1:
                showShortSafe("添加成功");
                EventBus.getDefault().post(new MessageEvent("qinzizhinanfabu"));
                break;
            case 2:
                showShortSafe("您已经添加过了哦");
                break;
        }
    }

    public void getBooksRequestonSuccess(ProBookListInfo info) {
        if (info != null) {
            // Appended to whatever allList already holds.
            allList.addAll(info.getBooklist());
            if (info.getGradelist() != null) {
                List<ProBookListInfo.GradelistEntity> gradelist = info.getGradelist();
                // Sized to the grade count, then filled in the loop alongside a title fragment and
                // the grade id.
                mTitles=new String[gradelist.size()];
                for (int i = 0; i < gradelist.size(); i++) {
                    mTitles[i]=gradelist.get(i).getName();
                    mFragments.add(SimpleCardFragment.getInstance(gradelist.get(i).getName()));
                    gradelistId.add(gradelist.get(i).getId());
                }
                // The adapter is attached only after the loop, so getCount sees the full fragment
                // list, and the tab strip is bound after the adapter.
                vp.setAdapter(new VPAdapter(getSupportFragmentManager()));
                tl_jinri.setViewPager(vp);
            }

            // The first grade is loaded here directly rather than waiting for a page change. The
            // guard skips this when no grade list arrived.
            if (!gradelistId.isEmpty()) {
                curList.addAll(getPageData(gradelistId.get(0)));
                addBooks();
            }
        }

    }

    public void getGuidePartnerListRequestonSuccess(List<ProGuidePartnerListInfo> list) {

        // Cleared and refilled in place, so the adapter keeps the same list object that resetList
        // receives.
        allGuideList.clear();
        allGuideList.addAll(list);
        adapter.resetList(allGuideList);
        adapter.notifyDataSetChanged();
    }

    public void getAddLearnTodayRequest(String objtype,
                                        String objid,
                                        String createid,
                                        String masterbookid,
                                        String imgurl,
                                        String url,
                                        String des,
                                        String title) {
        // This request uses getBaseRet, while the books and guide-list requests use getDropletRet.
        AddLearnTodayApi api = RetrofitManager.getBaseRet().create(AddLearnTodayApi.class);
        Observable<ProJinriBaseInfo> ret = api.getAddLearnToday(objtype, objid, createid, masterbookid, imgurl, url, des, title);
        ret.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProJinriBaseInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(@NonNull ProJinriBaseInfo info) {
                // A null body shows no message, and onComplete still dismisses the loading.
                if (info != null) {
                    getAddLearnTodayRequestonSuccess(info.getResultCode());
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

    public void getBooksRequest() {
        BooksApi api = RetrofitManager.getDropletRet().create(BooksApi.class);
        Observable<ProBookListInfo> ret = api.getBooks();
        ret.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProBookListInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(@NonNull ProBookListInfo info) {
                // The body is passed as is; getBooksRequestonSuccess does its own null check.
                getBooksRequestonSuccess(info);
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

    public void getGuidePartnerListRequest(String id) {
        ListApi api = RetrofitManager.getDropletRet().create(ListApi.class);
        Observable<List<ProGuidePartnerListInfo>> ret = api.getList(id);
        ret.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<ProGuidePartnerListInfo>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(@NonNull List<ProGuidePartnerListInfo> list) {
                // A null list leaves the current rows in place.
                if (list != null) {
                    getGuidePartnerListRequestonSuccess(list);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                // Loading is dismissed on both error and completion, so whichever terminal event
                // arrives clears it.
                dismissLoading();
                rxJavaOnError(throwable);
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });

    }

}
