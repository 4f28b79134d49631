/*
 * Carries out the two network steps of an album upload with RxJava. upLoadImages sends the
 * compressed files as multipart parts and, on code 0, hands the comma-joined URLs to the view;
 * uploadAlbumData then posts the album record. Both run the request on the io scheduler and
 * deliver results on the Android main thread. There, a failure shows a toast and calls hideLoading
 * on the view, which is the activity given to the constructor.
 */
package com.bravolio.teacher.module.homefragment.classalbum;

import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.ImageUploadApi;
import com.bravolio.teacher.retrofit.api.ImagesAddApi;
import com.bravolio.teacher.retrofit.bean.ImageUploadInfo;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadAlbumPresenter implements IUploadAlbumPresenter {
    private static final String TAG = "RecoderGrowPresenter";
    /**
     * Set once in the constructor; every callback reports to it.
     */
    private IUploadAlbumView mView;

    public UploadAlbumPresenter(UploadAlbumActivity mActivity) {
        this.mView = mActivity;
    }

    /**
     * The base presenter's paging hooks are not used by this screen.
     */
    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void upLoadImages(ArrayList<String> picPaths) {
        // A LinkedHashMap keeps the parts in index order: file0, file1 and so on.
        Map<String, RequestBody> bodyMap = new LinkedHashMap<>();

        for (int i = 0; i < picPaths.size(); i++) {
            File file = new File(picPaths.get(i));
            // The key closes the part name with a quote and appends a filename parameter, so a
            // picture at index 0 named a.jpg gets the key file0";filename="a.jpg; every part is
            // labelled image/png whatever its content.
            bodyMap.put("file" + i + "\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }

        // Uploads go through getUploadPictureRet, while the album record uses getBaseRet.
        ImageUploadApi api = RetrofitManager.getUploadPictureRet().create(ImageUploadApi.class);
        Observable<ImageUploadInfo> observable = api.postUploadPics(bodyMap);
        observable.subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新UI
                .subscribe(new Observer<ImageUploadInfo>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ImageUploadInfo proUploadImg) {
                        if (proUploadImg != null) {
                            // A non-zero code or an error shows the failure toast and closes
                            // the loading view.
                            if (proUploadImg.getCode() == 0) {
                                String imgUrls = "";
                                // Joins the URLs with commas and no trailing one, so a, b and c
                                // give "a,b,c"; an empty list leaves an empty string, which still
                                // goes to loadImagUrl.
                                if (proUploadImg.getUrl().size() >= 1) {
                                    for (int i = 0; i < proUploadImg.getUrl().size(); i++) {
                                        String imgUrl;
                                        if (i < proUploadImg.getUrl().size() - 1) {
                                            imgUrl = proUploadImg.getUrl().get(i) + ",";
                                        } else {
                                            imgUrl = proUploadImg.getUrl().get(i);
                                        }
                                        imgUrls += imgUrl;
                                    }
                                }
                                // The view starts the second request by calling uploadAlbumData
                                // with this string.
                                mView.loadImagUrl(imgUrls);
                            } else {
                                ToastUtils.showShort("上传失败");
                                mView.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A failed request takes the same path as a non-zero code.
                        ToastUtils.showShort("上传失败");
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void uploadAlbumData(String userId, String memo, String classId, String photoNames) {
        // Sends the user, the text, the class and the comma-joined URLs from loadImagUrl as one
        // request.
        ImagesAddApi api = RetrofitManager.getBaseRet().create(ImagesAddApi.class);
        Observable<ProBaseInfo> observable = api.postImagesAdd(userId, memo, classId, photoNames);
        observable.subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新UI
                .subscribe(new Observer<ProBaseInfo>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ProBaseInfo body) {
                        // upLoadSuccess runs only for a non-null body with code 0; anything else
                        // shows the failure toast and closes the loading view.
                        if (body != null && body.getCode() == 0) {
                            ToastUtils.showShort("上传成功");
                            mView.upLoadSuccess();
                        } else {
                            ToastUtils.showShort("上传失败");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showShort("上传失败");
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
