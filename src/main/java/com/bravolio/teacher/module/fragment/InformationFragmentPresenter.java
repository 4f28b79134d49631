/*
 * Fetches one teacher's news list page by page over the network and feeds each page to the view on
 * the main thread. getData resets the shared page counter to 1 and delivers a full replacement.
 * getMoreData requests whatever page the counter points at and appends it. A successful getData,
 * or a non-empty successful getMoreData, advances the counter, so getData has to succeed once
 * before load-more asks for page 2. Errors show a retryable network-error view for a full load, or
 * end the load-more footer.
 */
package com.bravolio.teacher.module.fragment;

import com.bravolio.teacher.module.base.IBasePresenter;
import com.bravolio.teacher.module.base.ILoadDataView;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.InfosListApi;
import com.bravolio.teacher.retrofit.bean.ProInfoListInfo;
import com.bravolio.teacher.widgets.EmptyLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

//资讯的Presenter的实现类
public class InformationFragmentPresenter implements IBasePresenter{
    private final ILoadDataView mView;
    private final String teacherid;
    /**
     * Next page to request. getData resets it to 1, and each accepted page adds one.
     */
    private int mPage = 1;

    public InformationFragmentPresenter(InformationFragment context, String teacherId) {
        mView = context;
        teacherid = teacherId;
    }

    @Override
    public void getData(final boolean isRefresh) {
        // Reset before the request is built, so a refresh always asks for page one.
        mPage=1;
        InfosListApi infosListApi = RetrofitManager.getBaseRet().create(InfosListApi.class);
        Observable<ProInfoListInfo> proInfoListInfoObservable = infosListApi.getInfosList("0","" + mPage,teacherid);
        // The request runs on an IO thread and the results arrive on the Android main thread,
        // where the view may be touched.
        proInfoListInfoObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProInfoListInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ProInfoListInfo proInfoListInfo) {
                        // A null body or a non-zero code is dropped without an error view; the
                        // stream still completes, so onComplete hides the loading view.
                        if (proInfoListInfo!=null&& proInfoListInfo.getCode()==0){
                            mView.loadData(proInfoListInfo.getNews());
                            // After page 1 succeeds the counter reads 2, which is what the first
                            // load-more requests.
                            mPage++;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request never reaches onComplete, so the refresh ends here and
                        // the error view (with a retry) takes the loading view's place.
                        if (isRefresh) {
                            mView.finishRefresh();
                        }
                        mView.showNetError(new EmptyLayout.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                // Retries as a plain load, so no refresh indicator is ended for
                                // it.
                                getData(false);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        if (isRefresh) {
                            mView.finishRefresh();
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getMoreData() {
        InfosListApi infosListApi = RetrofitManager.getBaseRet().create(InfosListApi.class);
        Observable<ProInfoListInfo> proInfoListInfoObservable = infosListApi.getInfosList("0","" + mPage,teacherid);
        proInfoListInfoObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProInfoListInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ProInfoListInfo proInfoListInfo) {
                        if (proInfoListInfo!=null&& proInfoListInfo.getCode()==0){
                            // An empty page marks the end of the list and leaves the counter
                            // unchanged. For example, with pages 2 and 3 loaded the counter is 4;
                            // an empty page 4 shows no-more-data and keeps 4.
                            if (proInfoListInfo.getNews().size()>0) {
                                mView.loadMoreData(proInfoListInfo.getNews());
                                mPage++;
                            }else {
                                mView.loadNoData();
                            }
                        }else {
                            // A null body or a non-zero code is handled the same way as reaching
                            // the end of the list.
                            mView.loadNoData();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Ends the load-more footer; a pull to refresh starts paging again.
                        mView.loadNoData();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
