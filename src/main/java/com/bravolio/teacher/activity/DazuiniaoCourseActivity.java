/*
 * Shows the lesson-plan catalogue as one tab per grade. initData opens the loading dialog and
 * calls getGiftedsList, which fills gradeListEntityList and bookListEntityList from a single reply
 * and then calls setClassNameData. That method splits the books by grade into one
 * DrollBirdFragment per grade, collected in fragmentList. Only after that does it attach the pager
 * adapter and link the tabs to the pager.
 */
package com.bravolio.teacher.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.adapter.DrollBirdFragmentPagerAdapter;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.fragment.DrollBirdFragment;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.GiftedsListApi;
import com.bravolio.teacher.retrofit.bean.ProDazuiniaoCourseInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 大嘴鸟课程教案
 */
public class DazuiniaoCourseActivity extends AppActivity {
    @BindView(R.id.tab_layout_dazuiniao_course)
    TabLayout tab_layout_dazuiniao_course;
    @BindView(R.id.view_pager_dazuiniao_course)
    ViewPager view_pager_dazuiniao_course;

    /**
     * Both lists are filled with addAll on a successful reply, so they grow rather than being
     * replaced. setClassNameData builds one fragment per entry of the grade list.
     */
    public List<ProDazuiniaoCourseInfo.GradeListEntity> gradeListEntityList = new ArrayList<>();
    public List<ProDazuiniaoCourseInfo.BookListEntity> bookListEntityList = new ArrayList<>();
    /**
     * Holds one fragment per grade, in grade-list order.
     */
    public List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void onRoot(Bundle savedInstanceState) {
    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_dazuiniao_course;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        setTitle("大嘴鸟课程教案");
        showLoading();
        getGiftedsList();
    }

    @Override
    public void initListener() {
    }

    @Override
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void getGiftedsList() {// 课程教案列表
        GiftedsListApi api = RetrofitManager.getBaseRet().create(GiftedsListApi.class);
        Observable<ProDazuiniaoCourseInfo> observable = api.getGiftedsList();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProDazuiniaoCourseInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                compositeDisposable.add(disposable);
            }
            @Override
            public void onNext(@NonNull ProDazuiniaoCourseInfo body) {
                // On a non-zero code, only onComplete runs to close the dialog, so no pager
                // adapter is set and no tabs appear.
                if (body != null && body.getCode() == 0) {
                    gradeListEntityList.addAll(body.getGradeList());
                    bookListEntityList.addAll(body.getBookList());
                    setClassNameData();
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

    public void setClassNameData() {// 显示年级表头
        // The grade at index i receives the books whose gradeid equals i + 1. With three grades,
        // for example, a book with gradeid 2 goes to the second tab, and a book with gradeid 0 or
        // 4 goes to no tab.
        for (int i = 0; i < gradeListEntityList.size(); i++) {
            List<ProDazuiniaoCourseInfo.BookListEntity> bookListEntityEachList = new ArrayList<>();
            for (int j = 0; j < bookListEntityList.size(); j++) {
                if (bookListEntityList.get(j).getGradeid() == i + 1) {
                    bookListEntityEachList.add(bookListEntityList.get(j));
                }
            }
            DrollBirdFragment fragment = new DrollBirdFragment();
            // Each grade gets its own fresh list, which is empty when the grade has no books.
            fragment.setData(bookListEntityEachList);
            fragmentList.add(fragment);
        }

        // The adapter is built only after fragmentList is complete, and it receives the activity
        // itself rather than the lists.
        DrollBirdFragmentPagerAdapter adapter = new DrollBirdFragmentPagerAdapter(getSupportFragmentManager(), this);
        view_pager_dazuiniao_course.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter attached just above, so it must come
        // after setAdapter.
        tab_layout_dazuiniao_course.setupWithViewPager(view_pager_dazuiniao_course);
    }
}
