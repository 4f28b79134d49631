/*
 * Loads the teacher's class list over Retrofit and reports it to the view. getData runs the
 * request on the IO scheduler and delivers its callbacks on the main thread. A body with code 0
 * goes to loadClassInfoData; an error shows a retry screen that calls getData(false). Completion
 * ends the refresh when one was asked for and hides loading. getMoreData does nothing, so the
 * whole list arrives in one request.
 */
package com.bravolio.teacher.module;

import com.bravolio.teacher.module.base.IBasePresenter;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.TeacherMapClassListApi;
import com.bravolio.teacher.retrofit.bean.ProClassListOfTeacher;
import com.bravolio.teacher.widgets.EmptyLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ClassListPresenter implements IBasePresenter {

    private final IClassListActivityView mView;
    private final String teacherId;

    public ClassListPresenter(ClassListActivity activity, String teacherId) {
        this.mView = activity;
        this.teacherId = teacherId;
    }

    @Override
    public void getData(final boolean isRefresh) {
        // A new API instance is created on every call, with the teacher id fixed when the
        // presenter was built.
        TeacherMapClassListApi api = RetrofitManager.getBaseRet().create(TeacherMapClassListApi.class);
        Observable<ProClassListOfTeacher> observable = api.getTeacherMapClassList(teacherId);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProClassListOfTeacher>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ProClassListOfTeacher body) {
                        // A null body or a non-zero code is dropped, and onComplete still hides
                        // loading, so the list stays as it was.
                        if (body != null && body.getCode() == 0) {
                            mView.loadClassInfoData(body.getClasses());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.showNetError(new EmptyLayout.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                // A retry passes false, so a retried load never calls
                                // finishRefresh.
                                getData(false);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        // Only a load started as a refresh has a refresh indicator to end. Loading
                        // is hidden in both cases.
                        if (isRefresh) {
                            mView.finishRefresh();
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getMoreData() {

    }
}
