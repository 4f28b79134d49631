/*
 * Fetches a teacher's attendance from the server and hands the results to the view.
 * getDynamicRecoder asks for one day's record and getDynamic for a month's entries, both for the
 * teacher id given at construction. Each builds a Retrofit API from RetrofitManager's base
 * instance, runs the call on the io scheduler and delivers on the Android main thread. The view is
 * called only when the reply is non-null with code 0. Errors and non-zero codes are dropped
 * without any callback, so the screen keeps whatever it showed before.
 */
package com.bravolio.teacher.module.homefragment.myattendance;

import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.TeacherMonthApi;
import com.bravolio.teacher.retrofit.api.TeacherStatusApi;
import com.bravolio.teacher.retrofit.bean.ProCurDayKaoqin;
import com.bravolio.teacher.retrofit.bean.ProCurMonthKaoqin;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DynamicPresenter implements IDynamicPresenter {
    private final IDynamicView mView;
    private final String mTeacherid;

    /**
     * The activity itself serves as the view that receives results.
     */
    public DynamicPresenter(DynamicActivity mActivity, String mTeacherid) {
        this.mView = mActivity;
        this.mTeacherid = mTeacherid;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getDynamicRecoder(String date) {

        // A new API proxy is created on every call.
        TeacherStatusApi teacherStatusApi = RetrofitManager.getBaseRet().create(TeacherStatusApi.class);
        Observable<ProCurDayKaoqin> observable = teacherStatusApi.getTeacherStatus(mTeacherid, date);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProCurDayKaoqin>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ProCurDayKaoqin body) {
                        // The view is updated on the main thread, so it may touch its widgets
                        // directly.
                        if (body != null) {
                            if (body.getCode() == 0) {
                                mView.loadDynamicRecoder(body);
                            }
                        }
                    }

                    // Failures end the stream with no callback to the view and no retry.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getDynamic(String current_date) {

        // The date string is passed through unchanged, for example the "yyyy-MM-01" value built on
        // page change or the activity's initial date.
        TeacherMonthApi teacherMonthApi = RetrofitManager.getBaseRet().create(TeacherMonthApi.class);
        Observable<ProCurMonthKaoqin> observable = teacherMonthApi.getTeacherMonth(mTeacherid, current_date);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProCurMonthKaoqin>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ProCurMonthKaoqin body) {
                        if (body != null) {
                            if (body.getCode() == 0) {
                                mView.loadData(body.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}
