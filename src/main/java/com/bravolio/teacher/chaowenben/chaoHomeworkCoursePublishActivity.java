/*
 * Builds a class homework post from a title field and a rich-text editor of text and image items,
 * then publishes it as HTML. A popup lets the teacher take or pick one photo; it is compressed and
 * inserted into the editor by its local path. On confirm, a main-thread handler walks the editor
 * items one at a time, sharing `content`, `editPosition`, `editList` and `totalSize`. Text is
 * escaped and appended; each image is uploaded first and its server URL appended, and the upload
 * callback resumes the walk. After the last item, the HTML is URL-encoded and posted with the user
 * and class ids.
 */
package com.bravolio.teacher.chaowenben;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.HomeworkPublishApi;
import com.bravolio.teacher.retrofit.api.ImageUploadApi;
import com.bravolio.teacher.retrofit.bean.ImageUploadInfo;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.util.GalleryHelper;
import com.bravolio.teacher.util.LGImgCompressor;
import com.bravolio.teacher.widgets.SelectPicPopupWindow;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class chaoHomeworkCoursePublishActivity extends AppActivity implements LGImgCompressor.CompressListener {

    private static final String TAG = "chaoHomeworkCoursePubli";

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.z_cchaowenben;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The editor holds the body items and `editText` the title; both must be bound here before
        // any click reaches `onClick`.
        editor = (RichTextEditor) findViewById(R.id.richEditor);
        editText = (EditText) findViewById(R.id.biaoti001);
    }

    @Override
    public void initData() {
        setTitle("新建班级作业");
    }

    @Override
    public void initListener() {

    }

    /**
     * ButterKnife routes the back, confirm and add-picture views to this one method.
     */
    @OnClick({R.id.iv_back, R.id.iv_sure, R.id.iv_notice_pic})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sure:
                // The item snapshot and its count are what the handler walk reads, so they must be
                // set before `DEALEDITDATA` is sent.
                editList = editor.buildEditData();
                totalSize = editList.size();
                title = editText.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    showShortSafe("标题不能为空");
                    return;
                }
                // Starts the one-item-at-a-time walk in the handler. Nothing is sent until every
                // item has been turned into HTML. A walk still running from an earlier tap is
                // dropped, with its upload or publish.
                handler.removeCallbacksAndMessages(null); compositeDisposable.clear();
                // Resetting both makes a second tap build the HTML from the first item, instead of
                // appending to text already gathered.
                content = ""; editPosition = 0;
                handler.sendEmptyMessage(DEALEDITDATA);
                break;
            case R.id.iv_notice_pic:
                showDialog(view);
                break;

        }

    }

    /**
     * 弹框
     */
    private void showDialog(View view) {
        // Both choices use request code 12, which `onActivityResult` matches; picking is limited
        // to one photo.
        showPopupWindow = new SelectPicPopupWindow(chaoHomeworkCoursePublishActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_video_babydiary_share:// 拍摄
                        GalleryHelper.with(chaoHomeworkCoursePublishActivity.this)
                                .type(GalleryHelper.TYPE_TAKE_PHOTO)
                                .requestCode(12)
                                .execute();
                        showPopupWindow.dismiss();
                        break;
                    case R.id.tv_video_babydiary_delete:// 相册选择
                        GalleryHelper.with(chaoHomeworkCoursePublishActivity.this)
                                .type(GalleryHelper.TYPE_PICK_PHOTO)
                                .requestCode(12)
                                .limitPickPhoto(1)
                                .execute();
                        showPopupWindow.dismiss();
                        break;

                    case R.id.tv_video_babydiary_cancle:// 取消
                        showPopupWindow.dismiss();
                        break;

                    default:
                        break;
                }

            }
        });
        // The first row is hidden with GONE, so only the take-photo and pick-photo rows show above
        // cancel.
        showPopupWindow.settTextZero("", R.color.tv_hint, View.GONE);
        showPopupWindow.settTextOne("拍摄", R.color.tv_hint, View.VISIBLE);
        showPopupWindow.settTextTwo("相册选择", R.color.tv_hint, View.VISIBLE);
        showPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void compressImage(String photoPath) {//压缩图片
        // The result comes back through `onCompressEnd`, because this activity registers itself as
        // the listener.
        LGImgCompressor.getInstance(this)
                .withListener(this)
                .starCompress(Uri.fromFile(new File(photoPath)).toString(), 600, 800, 150);
    }

    private void insertBitmap(String mCuttingPicPath) {
        editor.insertImage(mCuttingPicPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Only the first returned path is compressed; a missing list, an empty list or a cancelled
        // result does nothing.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            if (resultData.getStringArrayListExtra("PHOTOS") != null) {
                ArrayList<String> path = resultData.getStringArrayListExtra("PHOTOS");
                if (path.size() > 0) {
                    compressImage(path.get(0));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GalleryHelper.removeAll();
        // The listener is removed so that a compression finishing later does not call back into
        // this closed screen.
        LGImgCompressor.getInstance(this).removeCompressListener(this);
    }

    public void postHomeworkPublishRequest(String userid,
                                           final String title,
                                           String detail,//细节
                                           String classid) {
        // The loading view shown here is dismissed in `onError` or `onComplete`.
        showLoading(getString(R.string.request_server));
        HomeworkPublishApi api = RetrofitManager.getBaseRet()
                .create(HomeworkPublishApi.class);
        Observable<ProBaseInfo> observable = api.postHomeworkPublish(
                userid,
                title,
                detail,
                classid
        );
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProBaseInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Keeping the disposable lets a later confirm tap cancel this request
                        // through `compositeDisposable.clear()`.
                        compositeDisposable.add(disposable);

                    }

                    @Override
                    public void onNext(@NonNull ProBaseInfo body) {
                        // Code 0 means published; a null body or any other code shows a failure
                        // toast and leaves the screen open.
                        if (body != null && body.getCode() == 0) {
                            showShortSafe("发布成功");
                            // Cleared only once published: after a failure the title stays for a retry.
                            editText.setText(null);
                            // The success event goes out on the default EventBus before the screen
                            // closes.
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.POSTHOMEWORKSUCCESS));
                            finish();
                        } else {
                            showShortSafe("发布失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        dismissLoading();
                        rxJavaOnError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                });
    }


    public void postImageUploadRequest(String localFilePath) {
        // Loading is shown once per image, since the walk calls this for each image item in turn.
        showLoading(getString(R.string.request_server));
        File file = new File(localFilePath);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("filename", file.getName(), requestFile);
        ImageUploadApi api = RetrofitManager.getUploadPictureRet()
                .create(ImageUploadApi.class);
        Observable<ImageUploadInfo> observable = api.postImageUpload(
                body
        );
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImageUploadInfo>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        compositeDisposable.add(disposable);

                    }

                    @Override
                    public void onNext(@NonNull ImageUploadInfo body) {
                        if (body != null) {
                            if (body.getCode() == 0) {
                                // The first returned URL, prefixed with `IMG_BASE`, becomes an img
                                // tag. The next `DEALEDITDATA` then resumes the walk at the
                                // following item. On a nonzero code no message is sent, so the
                                // walk stops and nothing is published.
                                String imgPathOfServer = body.getUrl().get(0);
                                content += "<img src=" + RetrofitManager.IMG_BASE + imgPathOfServer + ">" + "<br>";
                                handler.sendEmptyMessage(DEALEDITDATA);
                            } else {
                                showShortSafe("发布失败");
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        dismissLoading();
                        rxJavaOnError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                });
    }

    private SelectPicPopupWindow showPopupWindow;//选择照片的布局
    private RichTextEditor editor;
    /**
     * `editList` and `totalSize` are filled on confirm; `editPosition` is the walk's cursor into
     * them, and `content` collects the HTML.
     */
    private List<RichTextEditor.EditData> editList;
    private String content = "";
    private int totalSize;
    private EditText editText;
    private String title;

    /**
     * `UPLOAD_SUCCESS` triggers the publish request; `DEALEDITDATA` processes the next editor
     * item.
     */
    private static final int UPLOAD_SUCCESS = 0;
    private static final int DEALEDITDATA = 1;
    private int editPosition = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread building the activity, the main
     * thread, so every walk step runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_SUCCESS:
                    String emocontent = "";
                    try {
                        // UTF-8 URL encoding turns, for example, "a b<br>" into "a+b%3Cbr%3E". If
                        // encoding throws, `emocontent` stays empty and the raw HTML is sent.
                        emocontent = URLEncoder.encode(content, "UTF-8");
                    } catch (Exception e) {

                    }
                    // With no items or only empty ones, `content` is "" and is published
                    // unchanged.
                    if (emocontent != null && !"".equals(emocontent)) {

                        content = emocontent;
                    }

                    postHomeworkPublishRequest(
                            User.getUserId(),
                            title,
                            content,
                            User.getClassId()
                    );
                    break;
                case DEALEDITDATA:
                    // Example: items [text "hi", image, empty] give `totalSize` 3. Step 0 appends
                    // "hi<br>"; step 1 uploads and its response resumes the walk; step 2 is
                    // skipped. At 3 the walk sends `UPLOAD_SUCCESS`.
                    if (editPosition < totalSize) {
                        // The post-increment advances the cursor before any upload starts, so the
                        // upload callback resumes at the next item.
                        RichTextEditor.EditData itemData = editList.get(editPosition++);
                        if (!TextUtils.isEmpty(itemData.inputStr)) {
                            // Text is HTML-escaped and newlines become breaks. For example,
                            // "a<b\nc" becomes "a&lt;b<br>c<br>".
                            content += TextUtils.htmlEncode(itemData.inputStr).replaceAll("\n", "<br>") + "<br>";
                            handler.sendEmptyMessage(DEALEDITDATA);
                        } else if (!TextUtils.isEmpty(itemData.imagePath)) {
                            // No message is sent here; the walk continues only from the upload's
                            // `onNext`.
                            postImageUploadRequest(itemData.imagePath);
                        } else {
                            handler.sendEmptyMessage(DEALEDITDATA);
                        }
                    } else {
                        handler.sendEmptyMessage(UPLOAD_SUCCESS);
                    }
                    break;
            }
        }
    };

    @Override
    public void onCompressStart() {

    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
        Log.d(TAG, "onCompressEnd outPath:" + compressResult.getOutPath());
        // Any status except `RESULT_ERROR` proceeds. The bitmap is decoded only for the log line,
        // and if that decode throws, the image is not inserted.
        if (compressResult.getStatus() != LGImgCompressor.CompressResult.RESULT_ERROR) {
            File outFile = new File(compressResult.getOutPath());
            try {
                Bitmap outputImage = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(outFile));
                // The size is shown in kilobytes, for example 153600 bytes give 150.0.
                float imageSize = outFile.length() / 1024f;
                Log.i(TAG, "onCompressEnd:imageInfo " + "image info " + "width:" + outputImage.getWidth() + " \nheight:" + outputImage.getHeight() + " \nsize:" + imageSize + "kb\n" + "imagePath:" + outFile.getAbsolutePath());
                Log.i(TAG, "onCompressEnd: imagePath_one = " + outFile.getAbsolutePath());
                Log.i(TAG, "onCompressEnd: imagePath_two = " + compressResult.getOutPath());

                // The editor stores the local compressed path; the upload to the server waits
                // until publish time.
                insertBitmap(outFile.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
