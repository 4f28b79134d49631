/*
 * Lists the current teacher's classes so that one can be picked. initData gets the DAO from the
 * application's session and requests the class list. A zero-code response replaces the stored
 * table in one transaction, and the list is then read back from the database and bound to the
 * ListView. Picking a row saves that class as the current one in User, posts two EventBus events
 * and closes the screen.
 */
package com.bravolio.teacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bravolio.teacher.AppApplication;
import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.adapter.SelectClassAdapter;
import com.bravolio.teacher.base.BaseActivity;
import com.bravolio.teacher.greendao.bean.TeacherMapClassListInfo;
import com.bravolio.teacher.greendao.db.TeacherMapClassListInfoDao;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.TeacherMapClassListApi;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProClassListOfTeacher;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectClassActivity extends BaseActivity {
    /**
     * Shared between the request handler, which rewrites the table, and the success method, which
     * reads it.
     */
    private TeacherMapClassListInfoDao teacherMapClassListInfoDao;
    /**
     * Rows loaded from the database. The click handler indexes this list by row position, so it
     * must be the same list the adapter shows.
     */
    private List<TeacherMapClassListInfo> teacherMapClassListInfoList;
    ListView listview;
    SelectClassAdapter adapter;


    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.select_group;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        listview = (ListView) findViewById(R.id.economy_list);
    }

    @Override
    public void initData() {
        // The DAO comes from the application's DaoSession and must be set before the request that
        // writes through it.
        teacherMapClassListInfoDao = ((AppApplication) getApplication()).getDaoSession().getTeacherMapClassListInfoDao();
        getClassListOfTeacherRequest(User.getTeacherId(), teacherMapClassListInfoDao);
    }

    @Override
    public void initListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // CHANGCLASS is posted before the User fields change and "change_class" after.
                // Only the second event is posted once User holds the new class id and name.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.CHANGCLASS));
                // The numeric class id is stored as a string by joining it to an empty string.
                User.setClassId("" + teacherMapClassListInfoList.get(position).getClassid());
                User.setClassName(teacherMapClassListInfoList.get(position).getClassname());
                EventBus.getDefault().post(new MessageEvent("change_class"));
                finish();
            }
        });
    }


    /*获取班级列表接口返回*/
    public void getClassListOfTeacherRequestSuccess() {

        // The table holds this response alone: the fetch empties it before writing.
        teacherMapClassListInfoList = teacherMapClassListInfoDao.loadAll();
        // A new adapter is built on each successful response instead of updating the old one.
        adapter = new SelectClassAdapter(teacherMapClassListInfoList, this);
        listview.setAdapter(adapter);
    }

    /*获取班级列表*/
    public void getClassListOfTeacherRequest(final String teacherId, final TeacherMapClassListInfoDao teacherMapClassListInfoDao) {

        // The request runs on the io scheduler and its callbacks on the main thread. A null body
        // or non-zero code leaves the table and list as they were.
        TeacherMapClassListApi teacherMapClassListApi = RetrofitManager.getBaseRet().create(TeacherMapClassListApi.class);
        Observable<ProClassListOfTeacher> observable = teacherMapClassListApi.getTeacherMapClassList(teacherId);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProClassListOfTeacher>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull final ProClassListOfTeacher proClassListOfTeacher) {
                        if (proClassListOfTeacher != null && proClassListOfTeacher.getCode() == 0) {
                            // The clear and all inserts commit in one transaction. The list is
                            // refreshed inside it, on the main thread, because of observeOn.
                            teacherMapClassListInfoDao.getSession().runInTx(new Runnable() {
                                @Override
                                public void run() {
                                    teacherMapClassListInfoDao.deleteAll();
                                    List<ProClassListOfTeacher.ClassesEntity> classes = proClassListOfTeacher.getClasses();
                                    // Each class in the response becomes one row holding classid,
                                    // classname, topteacherflag and count.
                                    for (int i = 0; i < classes.size(); i++) {
                                        TeacherMapClassListInfo teacherMapClassListInfo = new TeacherMapClassListInfo(null
                                                , classes.get(i).getClassid(), classes.get(i).getClassname(),
                                                classes.get(i).getTopteacherflag(), classes.get(i).getCount());
                                        teacherMapClassListInfoDao.insertOrReplace(teacherMapClassListInfo);
                                    }
                                    // This runs inside the transaction after every insert, so
                                    // loadAll sees the new rows.
                                    getClassListOfTeacherRequestSuccess();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On an error nothing has been written, so the table and list keep what
                        // they had.
                        rxJavaOnError(e);

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


}
