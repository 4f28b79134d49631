/*
 * Sends recipe delete requests for RecipeFragment and reports the outcome as a short toast. Each
 * call builds the delete API from the shared Retrofit instance, runs the request on an IO thread
 * and handles the reply on the main thread. The fragment passed to the constructor is not kept, so
 * the presenter never calls back into the view. getData and getMoreData do nothing.
 */
package com.bravolio.teacher.module.homefragment.everyRecipe;

import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.RecipesDeleteApi;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RecipeFragmentPresenter implements IRecipeFragmentPresenter {

    public RecipeFragmentPresenter(RecipeFragment fragment) {

    }

    @Override
    public void getRecipesDeleteRequest(String id) {
        // A new API proxy is created on every call from RetrofitManager's base Retrofit.
        RecipesDeleteApi api = RetrofitManager.getBaseRet().create(RecipesDeleteApi.class);
        Observable<ProBaseInfo> observable = api.getRecipesDelete(id);
        // subscribeOn puts the network call on the IO scheduler, and observeOn moves the callbacks
        // to the main thread so the toasts can be shown.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ProBaseInfo body) {
                        // Only code 0 with a body counts as deleted. Other codes and errors say
                        // the delete failed, though the caller has already removed the row.
                        if (body != null && body.getCode() == 0){
                            ToastUtils.showShort("删除成功");
                        } else {
                            ToastUtils.showShort("删除失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network or parsing failures show the same failure toast as a non-zero
                        // code.
                        ToastUtils.showShort("删除失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }
}
