/*
 * Presenter for the add-recipe screen that makes three Retrofit calls with RxJava. Each call runs
 * on the io scheduler and delivers on the main thread. getData fetches food types for the school
 * id given at construction. postUploadPic sends one file as multipart to the upload service, and
 * addRecipe publishes the entry. Results reach the activity only through IAddRecipeView callbacks.
 * A successful publish also posts a MessageEvent on the default EventBus, so other subscribers can
 * react.
 */
package com.bravolio.teacher.module.homefragment.everyRecipe;

import android.util.Log;

import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.ImageUploadApi;
import com.bravolio.teacher.retrofit.api.RecipesPublishApi;
import com.bravolio.teacher.retrofit.api.RecipesTypesApi;
import com.bravolio.teacher.retrofit.bean.FoodTypeInfo;
import com.bravolio.teacher.retrofit.bean.ImageUploadInfo;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class MenuToAddPersenter implements IAddRecipePresenter {
    private static final String TAG = "MenuToAddPersenter";

    private final IAddRecipeView mView;
    /**
     * Used only by getData; addRecipe gets its school id as a parameter.
     */
    private final String schoolId;

    public MenuToAddPersenter(MenuToAddActivity addActivity, String schoolId) {
        this.mView = addActivity;
        this.schoolId = schoolId;
    }

    @Override
    public void getData(boolean isRefresh) {
        RecipesTypesApi api = RetrofitManager.getBaseRet().create(RecipesTypesApi.class);
        Observable<FoodTypeInfo> observable = api.getRecipesTypes(schoolId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FoodTypeInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull FoodTypeInfo body) {
                        // Only code 0 fills the tabs. Other codes and errors leave the tabs empty
                        // with no message.
                        if (body != null && body.getCode() == 0) {
                            mView.loadData(body.getType());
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

    }

    @Override
    public void addRecipe(String schoolid, String title, String content, String date, String img) {
        Log.i(TAG, "addRecipe: schoolid="+schoolid);
        Log.i(TAG, "addRecipe: title="+title);
        Log.i(TAG, "addRecipe: content="+content);
        Log.i(TAG, "addRecipe: date="+date);
        Log.i(TAG, "addRecipe: img="+img);
        RecipesPublishApi api = RetrofitManager.getBaseRet().create(RecipesPublishApi.class);
        // The API takes the image second, an order that differs from addRecipe's own parameters.
        Observable<ProBaseInfo> observable = api.getRecipesPublish(schoolid, img, title, content, date);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ProBaseInfo body) {
                        if (body != null && body.getCode() == 0) {
                            // The event is posted before the view closes itself.
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.XIUGAI_CAIPU_CHENGGONG));
                            mView.addRecipeSuccess();
                        }else if (body.getCode() == 1){
                            ToastUtils.showShort("请勿重复添加");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShort("添加失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void postUploadPic(File file) {
        // The whole file becomes the body, typed multipart/form-data.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is sent in form field "filename" and carries the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("filename",file.getName(),fileBody);
        // Uses the separate upload Retrofit instance, not the base one used for the other two
        // calls.
        ImageUploadApi api = RetrofitManager.getUploadPictureRet().create(ImageUploadApi.class);
        Observable<ImageUploadInfo> observable = api.postImageUpload(part);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImageUploadInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ImageUploadInfo body) {
                        // Only the first returned URL is used; an empty URL list stops the flow
                        // without publishing.
                        if (body.getCode() == 0 && body.getUrl().size()>0){
                            mView.picUploadSuccess(body.getUrl().get(0));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure only a toast is shown; the recipe is not published.
                        ToastUtils.showShort("图片上传失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
