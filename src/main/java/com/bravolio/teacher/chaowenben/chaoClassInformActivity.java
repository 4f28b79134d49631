/*
 * Composes a class notice from a title and a rich-text editor holding text and images, then
 * publishes it. The picture button opens a popup for camera or gallery, and the returned photo is
 * compressed before its output file is inserted into the editor. Confirming takes the editor items
 * and walks them one per Handler message on the main thread. Text is HTML-escaped into content,
 * and each image is uploaded first so its server URL can be appended. After the last item, content
 * is URL-encoded and sent with the title; success broadcasts an EventBus event and closes the
 * screen.
 */
package com.bravolio.teacher.chaowenben;

import android.app.Activity;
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
import com.bravolio.teacher.retrofit.api.ImageUploadApi;
import com.bravolio.teacher.retrofit.api.NoticePublishApi;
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

public class chaoClassInformActivity extends AppActivity implements LGImgCompressor.CompressListener {

    private static final String TAG = "chaoClassInformActivity";
    /**
     * buildEditData supplies the items the send walks, and insertImage receives each compressed
     * photo.
     */
    private RichTextEditor editor;//超文本的 编辑

    /**
     * Grows during the walk: each text item adds its escaped lines ending in <br>, and each
     * uploaded image adds an <img> tag. At the end it is replaced by its URL-encoded form, so it
     * must be emptied before every send.
     */
    private String content = "";//按顺序拼接的内容：text <img> text <img> text
    private String title;
    private EditText editText;
    private SelectPicPopupWindow showPopupWindow;
    /**
     * Server path of the first image that uploads successfully, sent as the notice picture; it
     * stays null when the notice has no images.
     */
    private String picturepath = null;

    /**
     * Message codes for handler: DEALEDITDATA handles the next editor item, and UPLOAD_SUCCESS
     * sends the finished content.
     */
    private static final int UPLOAD_SUCCESS = 0;
    private static final int DEALEDITDATA = 1;
    /**
     * Set on each confirm tap and then only read by handler, which walks editList from
     * editPosition up to totalSize.
     */
    private List<RichTextEditor.EditData> editList;
    private int editPosition = 0;//现在要上传第几个条目
    private int totalSize;
    /**
     * Built without an explicit Looper on the thread that creates the activity, so every step of
     * the walk runs on the main thread, as do the upload callbacks that re-post to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_SUCCESS:
                    //处理服务器接口请求
                    String emocontent = "";
                    try {
                        // Turns the assembled HTML into form-safe text, e.g. "a b<br>" becomes
                        // "a+b%3Cbr%3E". If encoding throws or yields an empty string, the raw
                        // content is sent instead.
                        emocontent = URLEncoder.encode(content, "UTF-8");
                    } catch (Exception e) {
                    }
                    if (!TextUtils.isEmpty(emocontent)) content = emocontent;
                    // picturepath is still null here when no image was uploaded.
                    postNoticePublishRequest(User.getUserId(), title, picturepath, content, "5", User.getClassId(), "2");
                    break;
                case DEALEDITDATA://上传bean条目
                    // The walk ends once editPosition reaches totalSize. With an empty editor this
                    // holds on the first message, so a notice with only a title goes straight to
                    // publishing.
                    if (editPosition < totalSize) {
                        RichTextEditor.EditData itemData = editList.get(editPosition++);
                        if (!TextUtils.isEmpty(itemData.inputStr)) {
                            // Escaping keeps typed markup as text, e.g. "x<y\nz" appends
                            // "x&lt;y<br>z<br>", and the next item is queued at once.
                            content += TextUtils.htmlEncode(itemData.inputStr).replaceAll("\n", "<br>") + "<br>";//支持多行文字
                            handler.sendEmptyMessage(DEALEDITDATA);
                        } else if (!TextUtils.isEmpty(itemData.imagePath)) {//网络请求
                            // Nothing is queued here; the upload's success callback posts the next
                            // message, so images go one at a time and their tags land in item
                            // order.
                            postImageUploadRequest(itemData.imagePath);//回调再次发消息
                        } else {
                            // An item with neither text nor an image adds nothing but still
                            // advances the walk.
                            handler.sendEmptyMessage(DEALEDITDATA);//为空丢弃
                        }
                    } else {
                        handler.sendEmptyMessage(UPLOAD_SUCCESS);
                    }
                    break;
            }
        }
    };

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.z_cchaowenben;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        editor = (RichTextEditor) findViewById(R.id.richEditor);
        editText = (EditText) findViewById(R.id.biaoti001);
    }

    @Override
    public void initData() {
        setTitle("添加班级通知");
    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_sure, R.id.iv_notice_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_notice_pic:
                showDialog(view);
                break;
            case R.id.iv_sure:
                // The editor is read again on every tap, so a retry sends its current contents.
                editList = editor.buildEditData();
                totalSize = editList.size();
                title = editText.getText().toString();
                // This check runs before any reset, so a tap with an empty title leaves a send
                // already in progress untouched.
                if (TextUtils.isEmpty(title)) {
                    showShortSafe("标题不能为空");
                } else {
                    //新建班级通知请求
                    // A walk still running from an earlier tap is dropped, with its upload or publish.
                    handler.removeCallbacksAndMessages(null); compositeDisposable.clear();
                    // Without this reset, a second tap would append to the previous, already
                    // URL-encoded content, start past the old index and keep the old cover image.
                    content = ""; editPosition = 0; picturepath = null;
                    showLoading(getString(R.string.request_server));
                    // Starts the walk. The loading view is dismissed when the publish completes or
                    // errors, or when an image upload fails.
                    handler.sendEmptyMessage(DEALEDITDATA);//上传bean条目
                }
                break;
        }
    }

    private void showDialog(View view) {
        // Camera and gallery both use request code 12, which onActivityResult matches, and a
        // gallery pick is limited to one photo.
        showPopupWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_video_babydiary_share:
                        GalleryHelper.with(chaoClassInformActivity.this).type(GalleryHelper.TYPE_TAKE_PHOTO).requestCode(12).execute();
                        showPopupWindow.dismiss();
                        break;
                    case R.id.tv_video_babydiary_delete:
                        GalleryHelper.with(chaoClassInformActivity.this).type(GalleryHelper.TYPE_PICK_PHOTO).requestCode(12).limitPickPhoto(1).execute();
                        showPopupWindow.dismiss();
                        break;
                    case R.id.tv_video_babydiary_cancle:
                        showPopupWindow.dismiss();
                        break;
                }
            }
        });

        // The first row is hidden with empty text, leaving the two photo sources and cancel.
        showPopupWindow.settTextZero("", R.color.tv_hint, View.GONE);
        showPopupWindow.settTextOne("拍摄", R.color.tv_hint, View.VISIBLE);
        showPopupWindow.settTextTwo("相册选择", R.color.tv_hint, View.VISIBLE);
        //显示window
        //设置layout在PopupWindow中显示的位置
        showPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 选图页面返回结果的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled pick is ignored, and only the first path in the
        // PHOTOS list is compressed.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            if (data.getStringArrayListExtra("PHOTOS") != null) {
                ArrayList<String> path = data.getStringArrayListExtra("PHOTOS");
                if (path.size() > 0) compressImage(path.get(0));
            }
        }
    }

    private void compressImage(String path) {
        LGImgCompressor.getInstance(this).withListener(this).starCompress(Uri.fromFile(new File(path)).toString(), 600, 800, 150);
    }

    private void insertBitmap(String imagePath) {
        editor.insertImage(imagePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching from the compressor singleton keeps a late result from calling back into this
        // finished activity.
        GalleryHelper.removeAll();
        LGImgCompressor.getInstance(this).removeCompressListener(this);
    }

    public void postNoticePublishRequest(String userid, String title, String picturepath, String detail, String type, String id, String innerflag) {

        // The subscription joins compositeDisposable, so the next confirm tap can cancel it.
        NoticePublishApi noticePublishApi = RetrofitManager.getBaseRet().create(NoticePublishApi.class);
        Observable<ProBaseInfo> observable = noticePublishApi.postNoticePublish(userid, title, picturepath,
                detail, type, id, innerflag);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProBaseInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(@NonNull ProBaseInfo body) {
                // Only code 0 counts as success. Any other code shows a failure toast and keeps
                // the screen open for another tap.
                if (body != null && body.getCode() == 0) {
                    showShortSafe("发布成功");
                    // Cleared only once published: after a failure the title stays for a retry.
                    editText.setText(null);
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.POSTCLASSNOTICESUCCESS));
                    finish();
                } else {
                    showShortSafe("发布失败");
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

    public void postImageUploadRequest(String imagePath) {
        File file = new File(imagePath);
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part  和后端约定好Key，这里的partName是用filename
        MultipartBody.Part body = MultipartBody.Part.createFormData("filename", file.getName(), requestFile);
        //添加上传图片请求
        ImageUploadApi imageUploadApi = RetrofitManager.getUploadPictureRet().create(ImageUploadApi.class);
        Observable<ImageUploadInfo> observable = imageUploadApi.postImageUpload(body);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImageUploadInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(@NonNull ImageUploadInfo body) {
                if (body != null && body.getCode() == 0) {
                    // Only the first returned URL is used.
                    String imgPathOfServer = body.getUrl().get(0);
                    // The tag holds the full address with IMG_BASE, while picturepath below keeps
                    // the bare server path.
                    content += "<img src=" + RetrofitManager.IMG_BASE + imgPathOfServer + "><br>";//服务器中的路径
                    if (TextUtils.isEmpty(picturepath)) {
                        picturepath = imgPathOfServer;//插入第一张图片作为首图
                    }
                    // This is the only place an image item advances the sequence. With a non-zero
                    // code, or on error, no next message is posted and the send stops.
                    handler.sendEmptyMessage(DEALEDITDATA);//再次上传bean条目
                } else {
                    dismissLoading();
                    showShortSafe("发布失败");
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

    @Override
    public void onCompressStart() {

    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
        Log.d(TAG, "onCompressEnd outPath:" + compressResult.getOutPath());
        // Any status other than RESULT_ERROR is handled as a success.
        if (compressResult.getStatus() != LGImgCompressor.CompressResult.RESULT_ERROR) {
            //压缩成功后
            File file = new File(compressResult.getOutPath());
            try {
                // The bitmap is decoded only to log its size. An IOException here skips the
                // insert, so that photo never reaches the editor.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(file));
                // E.g. 153600 bytes gives 150.0 KB.
                float length = file.length() / 1024f;  // Size in KB
                Log.i(TAG, "onCompressEnd:imageInfo " +
                        "image info width:" + bitmap.getWidth() +
                        " \nheight:" + bitmap.getHeight() +
                        " \nsize:" + length + "kb" +
                        "\nimagePath:" + file.getAbsolutePath());

                Log.i(TAG, "onCompressEnd: imagePath_one = " + file.getAbsolutePath());
                Log.i(TAG, "onCompressEnd: imagePath_two = " + compressResult.getOutPath());

                // The editor holds the compressed output rather than the picked original, and that
                // file is what a later send uploads.
                insertBitmap(file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
