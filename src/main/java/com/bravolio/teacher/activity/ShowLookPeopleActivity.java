/*
 * Shows who viewed an album. initData reads the album id from the intent and requests the view
 * records with type "1". A zero-code response stores the list, and assemblyData binds it to the
 * ListView, showing each viewer's name and a role tag.
 */
package com.bravolio.teacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.base.CommonBaseAdapter;
import com.bravolio.teacher.base.ViewHolder;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.RecordListApi;
import com.bravolio.teacher.retrofit.bean.ProLookAlbumPersonInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShowLookPeopleActivity extends AppActivity {
    private ListView lv_look_people;
    /**
     * Defaults to 0 and stays 0 when the intent has no "id" extra, in which case "0" is sent.
     */
    private int albumId = 0;
    /**
     * Replaced by each successful response. The adapter's convert reads rows from this field by
     * position.
     */
    public List<ProLookAlbumPersonInfo.DataEntity> lookPersonData;
    private CommonBaseAdapter<ProLookAlbumPersonInfo.DataEntity> adapter;


    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_show_look_people;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        lv_look_people = (ListView) findViewById(R.id.lv_look_people);
    }

    @Override
    public void initData() {
        setTitle("浏览记录", 0);
        albumId = getIntent().getIntExtra("id", 0);
        // The type is sent as "1", and the album id is sent as its decimal string.
        getLookAlbumPersonInfo("1", albumId + "");

    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    //浏览记录查看人
    public void getLookAlbumPersonInfo(String type, String albumid) {
        RecordListApi recordListApi = RetrofitManager.getBaseRet().create(RecordListApi.class);
        Observable<ProLookAlbumPersonInfo> observable = recordListApi.getRecordList(type, albumid);
        // The request runs on the io scheduler with callbacks on the main thread. A null body or
        // non-zero code leaves the list unchanged, and errors go to rxJavaOnError.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProLookAlbumPersonInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProLookAlbumPersonInfo body) {
                        if (body != null && body.getCode() == 0) {
                            lookPersonData = body.getData();
                            assemblyData();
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

    public void assemblyData() {
        // A new adapter is built for each response over lookPersonData, with the lookpeople_item
        // layout for every row.
        adapter = new CommonBaseAdapter<ProLookAlbumPersonInfo.DataEntity>(ShowLookPeopleActivity.this, lookPersonData, R.layout.lookpeople_item) {
            @Override
            public void convert(ViewHolder holder, int position) {
                holder.setText(R.id.tv_lookpeople_name, lookPersonData.get(position).getName());

                // Flag 1 adds the student tag and flag 2 the teacher tag. Any other flag sets no
                // tag text for that row.
                if (1 == lookPersonData.get(position).getFlag()) {
                    holder.setText(R.id.tv_person_type, "(学生)");
                } else if (2 == lookPersonData.get(position).getFlag()) {
                    holder.setText(R.id.tv_person_type, "(老师)");
                }

            }
        };
        lv_look_people.setAdapter(adapter);
    }

}
