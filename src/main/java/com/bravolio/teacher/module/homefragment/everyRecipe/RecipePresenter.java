/*
 * Loads one week of recipes for a school and hands successful results to the view. The activity is
 * kept as IRecipeView, and the school id is fixed at construction. getRecipeList sends the week
 * key with that id, runs the call on an IO thread and delivers the reply on the main thread.
 */
package com.bravolio.teacher.module.homefragment.everyRecipe;

import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.RecipesListApi;
import com.bravolio.teacher.retrofit.bean.ProRecipesListInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RecipePresenter implements IRecipePresenter {

    /**
     * The view that receives loadData: the same activity passed to the constructor.
     */
    private final IRecipeView mView;
    private final String mSchoolid;

    public RecipePresenter(RecipeActivity mActivity, String schoolId) {
        mView = mActivity;
        this.mSchoolid = schoolId;

    }

    //获取食谱
    @Override
    public void getRecipeList(String week) {
        RecipesListApi api = RetrofitManager.getBaseRet().create(RecipesListApi.class);
        Observable<ProRecipesListInfo> observable = api.getRecipesList(week,mSchoolid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProRecipesListInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull final ProRecipesListInfo proRecipeList) {
                        // Only code 0 reaches loadData. Other codes, errors and completion are
                        // ignored, so the screen keeps whatever it last showed.
                        if (proRecipeList.getCode() == 0){
                            mView.loadData(proRecipeList);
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
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }
}
