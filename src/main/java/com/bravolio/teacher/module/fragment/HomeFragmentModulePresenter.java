/*
 * Presenter for HomeFragment. Each method creates a Retrofit service, runs its request on the IO
 * scheduler and delivers the reply to the view on the Android main thread. Attendance replies
 * reach loadKaoQinData and end the view's refresh; message replies pass only their first notice
 * title to loadNewMessageNotice.
 */
package com.bravolio.teacher.module.fragment;

import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.ClassStatusApi;
import com.bravolio.teacher.retrofit.api.NewMessageApi;
import com.bravolio.teacher.retrofit.bean.ProClassDaysClassStatusInfo;
import com.bravolio.teacher.retrofit.bean.ProNewMessageInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeFragmentModulePresenter implements IMainFragmentPresenter {

    private final IMainFragmentView mView;
    /**
     * School id sent with every new-message request.
     */
    private final String schoolId;

    public HomeFragmentModulePresenter(HomeFragment context, String teacherId, String schoolId) {
        mView = context;
        this.schoolId = schoolId;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getClassDayKaoQinStatusData(String classId, String currentDate) {
        // A new ClassStatusApi service is created on every call.
        ClassStatusApi api = RetrofitManager.getBaseRet().create(ClassStatusApi.class);
        Observable<ProClassDaysClassStatusInfo> observable = api.getClassStatus(classId, currentDate);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProClassDaysClassStatusInfo>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ProClassDaysClassStatusInfo body) {
                // Only a non-null body with code 0 reaches the view; another code shows nothing,
                // but onComplete still ends the refresh.
                if (body != null) {
                    if (body.getCode() == 0) {
                        mView.loadKaoQinData(body);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request never completes, so its refresh ends here.
                mView.finishRefresh();
            }

            @Override
            public void onComplete() {
                // Ends the view's refresh after a reply has been handled.
                mView.finishRefresh();
            }

        });
    }

    @Override
    public void getFirstPageInterfaceData() {
        NewMessageApi api = RetrofitManager.getBaseRet().create(NewMessageApi.class);
        Observable<ProNewMessageInfo> observable = api.getNewMessage(schoolId);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProNewMessageInfo>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ProNewMessageInfo body) {
                if (body != null) {
                    // A non-zero code or a null or empty notice list leaves the current text
                    // unchanged.
                    if (body.getCode() == 0 && body.getNotice() != null && !body.getNotice().isEmpty()) {
                        mView.loadNewMessageNotice(body.getNotice().get(0).getTitle());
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
