/*
 * Lets the user edit one menu entry: the stored dish text, and optionally a new photo, then saves
 * it to the server. The entry's fields arrive in the launching Intent and are kept in fields, so
 * the update request can resend the ones the screen does not change. Saving with no new photo
 * sends the update request directly. With a photo picked, the save chains compression
 * (onCompressEnd), then a multipart upload (postImageUploadRequest), then the update request using
 * the uploaded image path. On success the activity posts an EventBus message and closes.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.ImageUploadApi;
import com.bravolio.teacher.retrofit.api.RecipesUpdateApi;
import com.bravolio.teacher.retrofit.bean.ImageUploadInfo;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.util.GalleryHelper;
import com.bravolio.teacher.util.LGImgCompressor;
import com.bravolio.teacher.widgets.SelectPicPopupWindow;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ModifyTheMenuActivity extends AppActivity implements LGImgCompressor.CompressListener {

    /**
     * Carried over from the Intent and sent back to the server as they came in. The update request
     * takes no date or title from the screen.
     */
    private String date;
    /**
     * Image path as the server stores it; it is prefixed with RetrofitManager.IMG_BASE for
     * display. Without a new photo it is resent as is.
     */
    private String img;
    private static final String TAG = "ModifyTheMenuActivity";
    private String content;
    private String title;
    private String id;
    /**
     * Trimmed text of the edit box, captured when save is pressed. Both the direct update and the
     * one after upload read it from here.
     */
    private String menuName;

    @BindView(R.id.imageView_listitem)
    ImageView imageView;
    @BindView(R.id.textView_grid_item)
    TextView contentTextView;
    @BindView(R.id.editText1)
    EditText contentEditText;
    @BindView(R.id.textView_grid_item00)
    TextView titleTextView;
    /**
     * Local path of the photo picked in onActivityResult. Null means keep the old image. After
     * compression it points at the compressed output file instead.
     */
    private String mPath = null;
    SelectPicPopupWindow showPopupWindow;

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.modifythemenu_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Every extra is read as a String. Nothing here checks for a missing extra before initData
        // uses the values.
        img = getIntent().getStringExtra("img");
        content = getIntent().getStringExtra("content");
        date = getIntent().getStringExtra("date");
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");

    }

    @Override
    public void initData() {
        setTitle("修改食谱");
        contentEditText.setText(content);
        // Puts the cursor after the last character of the prefilled text.
        contentEditText.setSelection(content.length());
        contentTextView.setText(content);
        titleTextView.setText(title);
        String url = RetrofitManager.IMG_BASE + img;
        // Shows the current server image, falling back to the food icon if loading fails.
        Glide.with(this).load(url).error(R.mipmap.food).into(imageView);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_back, R.id.iv_sure, R.id.imageView_listitem})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sure:
                // Trimmed so that text made only of spaces counts as empty and is rejected below.
                menuName = contentEditText.getText().toString().trim();
                if (TextUtils.isEmpty(menuName)) {
                    showShortSafe("菜名不能为空");
                } else {
                    // The loading indicator is dismissed in onComplete of the update request,
                    // which every save path ends in, or where a step before it fails.
                    showLoading(getString(R.string.request_server));
                    // A non-empty mPath means a photo was picked since the screen opened, so the
                    // compress and upload chain must run before the update.
                    if (!TextUtils.isEmpty(mPath)) {
                        compressImage();
                    } else {
                        getRecipesUpdateRequest(User.getSchoolId(), img, title, menuName, date, id);
                    }
                }
                break;
            case R.id.imageView_listitem:
                showPopupWindow(view);
                break;
        }
    }

    private void showPopupWindow(View v) {

        // Three choices: take a photo, pick one from the gallery, or cancel. Both photo routes use
        // request code 12, which onActivityResult checks, and each dismisses the popup after
        // starting.
        showPopupWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_look_big_pic:
                        GalleryHelper.with(ModifyTheMenuActivity.this).type(GalleryHelper.TYPE_TAKE_PHOTO).requestCode(12).execute();
                        showPopupWindow.dismiss();
                        break;
                    case R.id.tv_video_babydiary_share:
                        // Gallery picking is capped at one photo, because only the first returned
                        // path is used.
                        GalleryHelper.with(ModifyTheMenuActivity.this).type(GalleryHelper.TYPE_PICK_PHOTO).requestCode(12).limitPickPhoto(1).execute();
                        showPopupWindow.dismiss();
                        break;
                    case R.id.tv_video_babydiary_cancle:
                        showPopupWindow.dismiss();
                        break;

                }
            }
        });
        showPopupWindow.settTextZero("拍摄", R.color.tv_hint, View.VISIBLE);
        showPopupWindow.settTextOne("相册选择", R.color.tv_hint, View.VISIBLE);
        // The third row (video) is hidden, so only the two photo options are offered.
        showPopupWindow.settTextTwo("从手机获取视频", R.color.tv_hint, View.GONE);
        //显示窗口
        showPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    private void compressImage() {
        // Compression runs asynchronously. Its result comes back through onCompressEnd, because
        // this activity registers itself as the listener. The picked path is passed as a file URI
        // string.
        LGImgCompressor.getInstance(this)
                .withListener(this)
                .starCompress(Uri.fromFile(new File(mPath)).toString(), 600, 800, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, or a cancelled pick, leave mPath and the preview
        // unchanged.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            if (data.getStringArrayListExtra("PHOTOS") != null) {
                ArrayList<String> picpaths = data.getStringArrayListExtra("PHOTOS");
                if (picpaths.size() > 0) {
                    // Only the first path in the PHOTOS list is used. The preview updates at once,
                    // while compression and upload wait until save is pressed.
                    mPath = picpaths.get(0);
                    Glide.with(this).load(picpaths.get(0)).error(R.mipmap.food).into(imageView);
                }
            }
        }
    }

    /**
     * Final step of every save path, on either the original or the newly uploaded image path. The
     * request runs on the io scheduler and results are handled on the main thread. The
     * subscription goes into compositeDisposable with the others.
     */
    public void getRecipesUpdateRequest(String schoolid, String img, String title, String content, String date, String id) {
        RecipesUpdateApi requestApi = RetrofitManager.getBaseRet().create(RecipesUpdateApi.class);
        Observable<ProBaseInfo> recipesUpdate = requestApi.getRecipesUpdate(schoolid, img, title, content, date, id);
        recipesUpdate.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProBaseInfo body) {
                        // Only code 0 counts as success. Any other code, or a null body, gives no
                        // message; the loading indicator is still dismissed in onComplete.
                        if (body != null && body.getCode() == 0) {
                            showShortSafe("修改菜单成功");
                            // Lets other screens listening on EventBus know that the menu changed.
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.XIUGAI_CAIPU_CHENGGONG));
                            finish();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissLoading();
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 图片上传
     *
     * @param imagePath
     */
    public void postImageUploadRequest(String imagePath) {
        File imageFile = new File(imagePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);

        // The server receives the file under the form field name "filename", with the file's own
        // name.
        MultipartBody.Part files = MultipartBody.Part.createFormData("filename", imageFile.getName(), requestFile);
        ImageUploadApi requestApi = RetrofitManager.getUploadPictureRet().create(ImageUploadApi.class);
        Observable<ImageUploadInfo> imageUploadInfoObservable = requestApi.postImageUpload(files);

        imageUploadInfoObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImageUploadInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ImageUploadInfo body) {
                        // A success hands the loading indicator on to the update request. Any
                        // failure dismisses it here, because onComplete does nothing.
                        if (body != null && body.getCode() == 0) {
                            postImageUploadRequestonSuccess(body);
                        } else {
                            dismissLoading();
                            showShortSafe("图片上传失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissLoading();
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Uses the first URL the upload returns as the new img value for the update. The code is
     * checked again even though the only caller has already checked it.
     */
    public void postImageUploadRequestonSuccess(ImageUploadInfo info) {
        if (info.getCode() == 0) {
            getRecipesUpdateRequest(User.getSchoolId(), info.getUrl().get(0), title, menuName, date, id);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        GalleryHelper.removeAll();
        // LGImgCompressor is a shared instance obtained with getInstance. Removing this listener
        // stops a late compression result from calling into a destroyed activity.
        LGImgCompressor.getInstance(this).removeCompressListener(this);
    }

    @Override
    public void onCompressStart() {

    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
        // Only RESULT_ERROR stops the chain. Decoding the output into a Bitmap serves the size log
        // and also confirms that the file can be read.
        Log.d(TAG, "onCompressEnd outPath:" + compressResult.getOutPath());
        // Any status other than 1 goes on to upload; status 1, or a compressed file that does not
        // read back, ends the save with a message.
        if (compressResult.getStatus() != LGImgCompressor.CompressResult.RESULT_ERROR) {
            File file = new File(compressResult.getOutPath());
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(file));
                // Size in kilobytes for the log; for example, 204800 bytes gives 200.0.
                float size = file.length() / (float) 1024;
                Log.i(TAG, "onCompressEnd:imageInfo image info width:" + bitmap.getWidth() + " \nheight:" + bitmap.getHeight() + " \nsize:" + size + "kb" + "\nimagePath:" + file.getAbsolutePath());
                // mPath now holds the compressed file, so a second save on this screen would
                // compress that file again.
                mPath = file.getAbsolutePath();
                Log.i(TAG, "onCompressEnd: imagePath_one = " + file.getAbsolutePath());
                Log.i(TAG, "onCompressEnd: imagePath_two = " + compressResult.getOutPath());
                postImageUploadRequest(mPath);
            } catch (IOException e) {
                e.printStackTrace();
                dismissLoading();
                showShortSafe("图片压缩失败");
            }
        } else {
            dismissLoading();
            showShortSafe("图片压缩失败");
        }

    }
}
