/*
 * Sends add and change requests for a card number and turns the server's reply code into a toast.
 * The editor is closed only on code 0. Both requests run on the io scheduler and are observed on
 * the main thread, so the toasts, setResult and finish all run on the UI thread. Success sets
 * result 40, which BindingIdCardActivity checks before reloading its list. getData and getMoreData
 * do nothing here.
 */
package com.bravolio.teacher.module.homefragment.myattendance.bindcard;

import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.CarChangeApi;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EditIdCardPresenter implements IEditIdCardPresenter {


    /**
     * Needed for setResult and finish once the server accepts the number.
     */
    private final EditIdCardActivity mView;


    public EditIdCardPresenter(EditIdCardActivity mActivity) {
        mView = mActivity;

    }


    @Override
    public void getData(boolean isRefresh) {

    }


    @Override
    public void getMoreData() {

    }


    /**
     * 添加用户卡号
     *
     * @param type
     * @param myid
     * @param mycar
     * @param mytype
     */
    @Override
    public void addIdCardNum(String type, String myid, String mycar, String mytype, String schoolid
    ) {
        CarChangeApi api = RetrofitManager.getBaseRet().create(CarChangeApi.class);
        // postCarChange takes its arguments in the order type, mycar, mytype, myid, schoolid,
        // which differs from this method's parameter order.
        Observable<ProBaseInfo> observable = api.postCarChange(type, mycar, mytype, myid, schoolid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }


                    @Override
                    public void onNext(@NonNull ProBaseInfo body) {
                        // Code 1 means the number is already in use. Any other code, or a network
                        // error, leaves the screen open; a network error says the add failed.
                        if (body != null && body.getCode() == 0) {
                            ToastUtils.showShort("ID卡添加成功");
                            // setResult must come before finish for the result to reach the
                            // launching activity.
                            mView.setResult(40);
                            mView.finish();
                        } else if (body != null && body.getCode() == 1) {
                            ToastUtils.showShort("ID卡号已经存在");
                        } else if (body != null && body.getCode() == -1) {
                            ToastUtils.showShort("添加失败");
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        ToastUtils.showShort("添加失败");
                    }


                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void changeIdCardNum(String type, String mycar, String cid) {
        CarChangeApi api = RetrofitManager.getBaseRet().create(CarChangeApi.class);
        // This overload sends only the type, the new number and the card id.
        Observable<ProBaseInfo> observable = api.postCarChange(type, mycar, cid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }


                    @Override
                    public void onNext(@NonNull ProBaseInfo body) {
                        if (body != null && body.getCode() == 0) {
                            ToastUtils.showShort("修改卡号成功");
                            mView.setResult(40);
                            mView.finish();
                        } else if (body != null && body.getCode() == 1) {
                            ToastUtils.showShort("ID卡号已经存在");
                        } else if (body != null && body.getCode() == -1) {
                            ToastUtils.showShort("修改卡号失败");
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        ToastUtils.showShort("修改卡号失败");
                    }


                    @Override
                    public void onComplete() {

                    }
                });
    }
}
