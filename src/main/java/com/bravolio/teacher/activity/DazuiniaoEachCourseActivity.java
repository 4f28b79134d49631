/*
 * Shows the course entries of one book as a list. The title and book id arrive as intent extras,
 * and the book id is sent through BooksdetaListApi. The returned slist entries are appended to
 * slistEntityList and shown through a CommonBaseAdapter. Tapping a row opens
 * DazuiniaoCourseDetailActivity with that entry's title and did. The network callback, the adapter
 * and the click listener all read the same list, so a row position indexes the same entry in all
 * three.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.base.CommonBaseAdapter;
import com.bravolio.teacher.base.ViewHolder;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.BooksdetaListApi;
import com.bravolio.teacher.retrofit.bean.ProDazuiniaoEachCourseInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DazuiniaoEachCourseActivity extends AppActivity {
    @BindView(R.id.lv_dazuiniao_each_course)
    ListView lv_dazuiniao_each_course;

    private CommonBaseAdapter<ProDazuiniaoEachCourseInfo.SlistEntity> adapter;
    /**
     * Starts empty and is filled only from a successful response. Until then the list view has no
     * adapter, so there is no row to click.
     */
    private List<ProDazuiniaoEachCourseInfo.SlistEntity> slistEntityList = new ArrayList<>();
    /**
     * Book id from the "bookid" extra. It is kept as a field because the request is built later,
     * in getBooksdetaList.
     */
    private String bookid;


    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_dazuiniao_each_course;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        bookid = intent.getStringExtra("bookid");
        setTitle(title);
        // The request is started after bookid is read, because getBooksdetaList passes the field
        // straight to the API. A missing extra leaves it null.
        getBooksdetaList();
    }

    @Override
    public void initListener() {
        lv_dazuiniao_each_course.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DazuiniaoEachCourseActivity.this,DazuiniaoCourseDetailActivity.class);
                // The position comes from the list view backed by slistEntityList, so
                // get(position) is the tapped entry. did is turned into text before it goes into
                // the extra.
                intent.putExtra("title",slistEntityList.get(position).getTitle());
                intent.putExtra("did",slistEntityList.get(position).getDid()+"");
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 打嘴鸟 每课的内容接口
     */

    public void getBooksdetaList() {
        BooksdetaListApi api = RetrofitManager.getBaseRet().create(BooksdetaListApi.class);
        Observable<ProDazuiniaoEachCourseInfo> observable = api.getBooksdetaList(bookid);
        // The call runs on the io scheduler and is delivered on the main thread, so onNext can
        // update the list view directly.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProDazuiniaoEachCourseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registered in compositeDisposable so it can be disposed together with
                        // the activity's other requests.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProDazuiniaoEachCourseInfo body) {
                        // Only a non-null body with code 0 is used. Any other code is dropped with
                        // no message, and the list keeps its previous contents.
                        if (body != null && body.getCode() == 0) {
                            slistEntityList.addAll(body.getSlist());
                            setData();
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
     * Builds a new adapter over slistEntityList each time it runs and attaches it. convert fills
     * each row with the entry's ordernum, as text, and its title.
     */
    public void setData(){
        adapter = new CommonBaseAdapter<ProDazuiniaoEachCourseInfo.SlistEntity>(DazuiniaoEachCourseActivity.this, slistEntityList, R.layout.item_dazuiniao_each_course_list) {
            @Override
            public void convert(ViewHolder holder, int position) {
                holder.setText(R.id.num_dazuiniao_each_course, slistEntityList.get(position).getOrdernum()+"");
                holder.setText(R.id.title_dazuiniao_each_course,slistEntityList.get(position).getTitle());

            }
        };
        lv_dazuiniao_each_course.setAdapter(adapter);
    }
}
