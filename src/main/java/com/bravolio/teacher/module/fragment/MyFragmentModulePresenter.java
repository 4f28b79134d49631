/*
 * Backs the profile screen with two network calls, both run on an IO thread and reported on the
 * Android main thread. getData loads the user's profile by user id and hands it to the view.
 * getMoreData calls getCancelToken with the teacher id and token, and tells the view that logout
 * succeeded when the server answers code 0. Failures and non-zero codes leave the view untouched.
 */
package com.bravolio.teacher.module.fragment;

import com.bravolio.teacher.module.base.IBasePresenter;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.CancelTokenApi;
import com.bravolio.teacher.retrofit.api.UserLogoApi;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.retrofit.bean.UserImageInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyFragmentModulePresenter implements IBasePresenter {
    private final String userid;
    private final String teacherid;
    private final IMyFragmentView mView;
    private final String token;

    /**
     * The arguments come in the order user id, token, teacher id, and callers must pass them in
     * that order.
     */
    public MyFragmentModulePresenter(MyFragment myFragment, String userId, String token, String teacherId) {
        userid = userId;
        teacherid = teacherId;
        this.mView = myFragment;
        this.token = token;
    }

    @Override
    public void getData(boolean isRefresh) {
        UserLogoApi userLogoApi = RetrofitManager.getBaseRet().create(UserLogoApi.class);
        Observable<UserImageInfo> userImageInfoObservable = userLogoApi.getUserLogo(userid);
        userImageInfoObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserImageInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull UserImageInfo userLogoObject) {
                        try {
                            // A null body or a non-zero code is ignored. Any exception thrown
                            // while the view applies the profile is caught and printed here, so it
                            // never reaches onError.
                            if (null != userLogoObject && userLogoObject.getCode() == 0) {
                                mView.loadUserInfoData(userLogoObject);
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();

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

    @Override
    public void getMoreData() {
        CancelTokenApi cancelTokenApi = RetrofitManager.getBaseRet().create(CancelTokenApi.class);
        // The first argument is always "1"; the teacher id and token stored at construction are
        // sent with it.
        Observable<ProBaseInfo> proBaseInfoObservable = cancelTokenApi.getCancelToken("1", teacherid, token);
        proBaseInfoObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull ProBaseInfo proBaseInfo) {
                       // Only code 0 counts as success.
                       if(proBaseInfo.getCode() == 0) {
                           mView.logoutSuccess();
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
