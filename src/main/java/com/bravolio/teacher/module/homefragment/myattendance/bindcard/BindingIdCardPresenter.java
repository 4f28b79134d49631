/*
 * Loads and deletes one teacher's attendance cards through Retrofit and RxJava and reports the
 * results to the activity. Requests run on the io scheduler and are observed on the main thread,
 * so every activity callback runs on the UI thread. getData unwraps the response into its card
 * list and records the count in size. onComplete then uses that count to choose between the
 * no-data state and the normal state. deleteIdCard hands the position it was given back through
 * deleteIdCardSuccess.
 */
package com.bravolio.teacher.module.homefragment.myattendance.bindcard;

import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.CarChangeApi;
import com.bravolio.teacher.retrofit.api.CarListApi;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.retrofit.bean.ProGetIdCardInfo;
import com.bravolio.teacher.util.ToastUtils;
import com.bravolio.teacher.widgets.EmptyLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BindingIdCardPresenter implements IBindingIdCardPresenter {
    private String teacherid;
    /**
     * Written in onNext and read in onComplete of the same request, so it holds the count from the
     * latest response.
     */
    private int size;
    private final BindingIdCardActivity mActivity;

    public BindingIdCardPresenter(BindingIdCardActivity mActivity, String teacherid) {
        this.mActivity = mActivity;
        this.teacherid = teacherid;
    }


    @Override
    public void getData(boolean isRefresh) {
        CarListApi api = RetrofitManager.getBaseRet().create(CarListApi.class);
        Observable<ProGetIdCardInfo> observable = api.getCarList("1", teacherid);
        // subscribeOn keeps the network call off the main thread. observeOn moves the flatMap and
        // all observer callbacks onto the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ProGetIdCardInfo, ObservableSource<List<ProGetIdCardInfo.CarListBean>>>() {
                    @Override
                    public ObservableSource<List<ProGetIdCardInfo.CarListBean>> apply(@NonNull ProGetIdCardInfo proGetIdCardInfo) throws Exception {
                        // Observable.just rejects null, so a response without a card list ends in
                        // onError and the network-error state.
                        return Observable.just(proGetIdCardInfo.getCarList());
                    }
                })
                .subscribe(new Observer<List<ProGetIdCardInfo.CarListBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }


                    @Override
                    public void onNext(@NonNull List<ProGetIdCardInfo.CarListBean> carListBeen) {
                        size = carListBeen.size();
                        // An empty list skips loadData, and onComplete then shows the no-data
                        // state.
                        if (size > 0) {
                            mActivity.loadData(carListBeen);
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Retrying calls getData(false), so no refresh indicator is finished for
                        // the retry.
                        mActivity.showNetError(new EmptyLayout.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                getData(false);
                            }
                        });
                    }


                    @Override
                    public void onComplete() {

                        // isRefresh is the parameter of the enclosing getData call, captured by
                        // this anonymous observer.
                        if (isRefresh) {
                            mActivity.finishRefresh();
                        }
                        // For example, 0 cards shows the no-data state and 3 cards hides the
                        // loading view. RxJava does not call onComplete after onError, so an error
                        // state is not replaced here.
                        if (size == 0) {
                            mActivity.showNoData();
                        } else {
                            mActivity.hideLoading();
                        }

                    }
                });
    }


    @Override
    public void getMoreData() {

    }


    /***
     * 删除ID卡
     *
     * @param myid
     * @param mytype
     * @param cid
     */
    @Override
    public void deleteIdCard(String myid, String mytype, int cid, final int position) {
        CarChangeApi api = RetrofitManager.getBaseRet().create(CarChangeApi.class);
        // The API takes mytype before myid, the reverse of this method's parameters. The card id
        // is sent as a string.
        Observable<ProBaseInfo> observable = api.postCarChangeDel("3", mytype, myid, cid + "");
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }


                    @Override
                    public void onNext(@NonNull ProBaseInfo body) {
                        // Only code 0 removes the row. Codes 1 and -1 show a message (as does a
                        // network error), and any other code changes nothing on screen.
                        if (body != null && body.getCode() == 0) {
                            ToastUtils.showShort("删除ID卡成功");
                            mActivity.deleteIdCardSuccess(position);
                        } else if (body != null && body.getCode() == 1) {
                            ToastUtils.showShort("ID卡号已经存在");
                        } else if (body != null && body.getCode() == -1) {
                            ToastUtils.showShort("删除ID卡失败");
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        ToastUtils.showShort("删除ID卡失败");
                    }


                    @Override
                    public void onComplete() {

                    }
                });
    }
}
