/*
 * Lets a user pick photos against nine slots, write a text and submit them as a new class album.
 * Picked paths go into mImagPaths and the adapter, whose last item is an add placeholder while
 * free slots remain, and mChangeSize counts those slots. Submitting compresses every picture. Once
 * all compressed paths are collected, the presenter uploads them and calls back loadImagUrl with
 * comma-joined URLs. It then saves the album, and upLoadSuccess posts an EventBus message and
 * closes the screen.
 */
package com.bravolio.teacher.module.homefragment.classalbum;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.inject.components.DaggerUploadAlbumComponent;
import com.bravolio.teacher.inject.modules.UploadAlbumModule;
import com.bravolio.teacher.module.adapter.UploadAlbumAdapter;
import com.bravolio.teacher.module.base.BaseActivity;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.util.GalleryHelper;
import com.bravolio.teacher.util.LGImgCompressor;
import com.bravolio.teacher.util.ToastUtils;
import com.bravolio.teacher.widgets.DeleteDialog;
import com.bravolio.teacher.widgets.SelectPicPopupWindow;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;
import com.dl7.recycler.listener.OnRecyclerViewItemLongClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class UploadAlbumActivity extends BaseActivity<IUploadAlbumPresenter> implements IUploadAlbumView, LGImgCompressor.CompressListener, OnRecyclerViewItemClickListener, OnRecyclerViewItemLongClickListener{
    private static final String TAG = "UploadAlbumActivity";
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.rv_photo_video)
    RecyclerView mRvPhotoVideo;
    @Inject
    UploadAlbumAdapter uploadAlbumAdapter;
    /**
     * Original paths in the order they were added; indexes match adapter positions because the
     * placeholder is always last, which onItemLongClick relies on when removing.
     */
    ArrayList<String> mImagPaths = new ArrayList<>();
    /**
     * Compressed output paths of the current submit, filled by onCompressEnd.
     */
    ArrayList<String> mPicPaths = new ArrayList<>();
    /**
     * Pictures of this submit whose compression failed; with any, the submit ends without an upload.
     */
    private int mCompressFailed;
    SelectPicPopupWindow showPopupWindow;
    private int mPathSize = 0;
    /**
     * Kept in a field so the delete callback can dismiss the dialog it belongs to.
     */
    DeleteDialog dialog;
    /**
     * Free photo slots, starting at nine; picking subtracts the batch size, deleting adds one
     * back, and zero means no placeholder is shown.
     */
    private int mChangeSize = 9;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_upload_album;
    }

    @Override
    protected void initInjector() {
        // Fills the presenter and uploadAlbumAdapter; the module is given this activity.
        DaggerUploadAlbumComponent.builder()
                .applicationComponent(getAppComponent())
                .uploadAlbumModule(new UploadAlbumModule(UploadAlbumActivity.this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        setTitle("新建相册");
        RecyclerViewHelper.initRecyclerViewG(this, mRvPhotoVideo, uploadAlbumAdapter, 3);
        // Adds the placeholder, the resource name of the add icon, as the only item; onItemClick
        // treats the last position as the add button.
        uploadAlbumAdapter.addLastItem(getResources().getResourceName(R.mipmap.add_resource));
        uploadAlbumAdapter.setOnItemClickListener(this);
        uploadAlbumAdapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View view) {

    }

    @Override
    protected void WidgetClickAdd() {

    }

    @OnClick({R.id.iv_back, R.id.iv_sure})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sure:
                // Both checks run before any compression, so an empty text or an empty photo list
                // never opens the loading view.
                if (mEdtContent.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("输入内容不能为空");
                    return;
                }
                if (mImagPaths.isEmpty()) {
                    ToastUtils.showShort("请选择照片");
                    return;
                }
                // Reset on each submit so results of an earlier attempt are not counted against
                // this one.
                mPicPaths.clear();
                mCompressFailed = 0;
                for (int i = 0; i < mImagPaths.size(); i++) {
                    compressImage(mImagPaths.get(i));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picker options use request code 12, so camera and gallery results both arrive here.
        if (requestCode == 12 && resultCode == RESULT_OK) {//相册或相机选择
            if (data.getStringArrayListExtra("PHOTOS") != null) {
                ArrayList<String> path = data.getStringArrayListExtra("PHOTOS");
                for (int i = 0; i < path.size(); i++) {
                    mImagPaths.add(path.get(i));
                }
                // Example: with nine free slots and four picked, five slots remain; the
                // placeholder is removed, the four photos are appended, and since four items are
                // under nine it is added back, giving five items.
                mPathSize = path.size();
                mChangeSize = mChangeSize - mPathSize;
                if (mPathSize > 0) {
                    uploadAlbumAdapter.removeItem(uploadAlbumAdapter.getItemCount() - 1);
                }
                uploadAlbumAdapter.addItems(path);
                if (uploadAlbumAdapter.getItemCount() < 9) {
                    uploadAlbumAdapter.addLastItem(getResources().getResourceName(R.mipmap.add_resource));
                }
            }
        }
    }

    /**
     * 图片压缩
     */
    private void compressImage(String imagPath) {
        Log.i(TAG, "run: capturePath = " + imagPath);
        // Results come back through onCompressEnd, with this activity as the registered listener.
        LGImgCompressor.getInstance(this).withListener(this).starCompress(Uri.fromFile(new File(imagPath)).toString(), 600, 800, 150);
    }

    @Override
    public void onCompressStart() {
        // Called once per image; the loading view is dismissed in upLoadSuccess or on a failure.
        showLoading("图片上传中...");
    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
        Log.d(TAG, "onCompressEnd outPath:" + compressResult.getOutPath());
        // 状态 1 表示压缩失败
        if (compressResult.getStatus() != 1) {
            File imagePath = new File(compressResult.getOutPath());
            Bitmap imageInfo = null;
            try {
                // The bitmap is decoded only for the size and dimension log lines below.
                imageInfo = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.fromFile(imagePath));
                float imageSize = imagePath.length() / 1024.0f;
                Log.i(TAG, "onCompressEnd:imageInfo image info width:" + imageInfo.getWidth() + " \n"
                        + "height:" + imageInfo.getHeight() + " \n"
                        + "size:" + imageSize + "kb" + "\n" + "imagePath:" + imagePath.getAbsolutePath());
                Log.i(TAG, "onCompressEnd: imagePath_one = " + imagePath.getAbsolutePath());
                Log.i(TAG, "onCompressEnd: imagePath_two = " + compressResult.getOutPath());
                mPicPaths.add(imagePath.getAbsolutePath());

                // The upload starts only when every picture has compressed; with any failure this
                // count never reaches the total.
                if (mPicPaths.size() == mImagPaths.size()) {
                    Log.i(TAG, "WidgetClickAdd: mPicaPATHS = " + mPicPaths);
                    mPresenter.upLoadImages(mPicPaths);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mCompressFailed++;
        }
        // Every picture has reported back, but not all could be compressed.
        if (mCompressFailed > 0 && mPicPaths.size() + mCompressFailed == mImagPaths.size()) {
            // Example: three pictures with two compressed and one failed give 2 + 1 = 3, so the
            // toast shows and the loading view closes without an upload.
            ToastUtils.showShort("图片压缩失败");
            dismissLoading();
        }
    }


    @Override
    public void loadImagUrl(String imgUrl) {
        Log.i(TAG, "loadImagUrl: imgUrl = " + imgUrl);
        // imgUrl is the comma-joined URL list from the presenter, sent with the trimmed text and
        // the user and class taken from User.
        mPresenter.uploadAlbumData(User.getUserId(), mEdtContent.getText().toString().trim(), User.getClassId(), imgUrl);
    }

    @Override
    public void hideLoading() {
        // This screen's loading view is the dialog opened in onCompressStart.
        dismissLoading();
    }

    @Override
    public void upLoadSuccess() {
        dismissLoading();
        // Posted before finish, so any EventBus subscriber learns of the new album.
        EventBus.getDefault().post(new MessageEvent("imagesadd"));
        finish();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only the last position opens the picker, and only while slots remain; with zero slots
        // the last item is a real photo and the click does nothing.
        if (uploadAlbumAdapter.getItemCount() == position + 1) {
            if (mChangeSize > 0) {
                showPopupWindow(view);
            }
        }
    }

    /**
     * 选择照片或摄像机
     */
    private void showPopupWindow(View v) {
        showPopupWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_look_big_pic:
                        // The first visible option passes no pick limit; the second passes the
                        // free slot count as its limit.
                        GalleryHelper.with(UploadAlbumActivity.this).type(1).requestCode(12).execute();
                        showPopupWindow.dismiss();
                        break;
                    case R.id.tv_video_babydiary_share://可以多选
                        GalleryHelper.with(UploadAlbumActivity.this).type(0).requestCode(12).limitPickPhoto(mChangeSize).execute();
                        showPopupWindow.dismiss();
                        break;
                    case R.id.tv_video_babydiary_cancle:
                        showPopupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        showPopupWindow.settTextZero("拍摄", R.color.tv_hint, View.VISIBLE);
        showPopupWindow.settTextOne("相册选择", R.color.tv_hint, View.VISIBLE);
        showPopupWindow.settTextTwo("从手机获取视频", R.color.tv_hint, View.GONE);
        //显示窗口
        showPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    @Override
    public boolean onItemLongClick(View view, final int position) {
        // Any photo can be removed, and the last position is a photo only when no slots remain.
        // Example: nine photos and zero slots make position 8 removable.
        if (uploadAlbumAdapter.getItemCount() != position + 1 || mChangeSize == 0) {
            dialog = new DeleteDialog(UploadAlbumActivity.this).setSelectCallBackLister(new DeleteDialog.DialogDeleteListener() {
                @Override
                public void selectCallBack(View v) {
                    dialog.dismiss();
                    uploadAlbumAdapter.removeItem(position);
                    // A full list had no placeholder, so one is put back before the slot count
                    // rises from zero.
                    if (mChangeSize == 0) {
                        uploadAlbumAdapter.addLastItem(getResources().getResourceName(R.mipmap.add_resource));
                    }
                    mChangeSize++;
                    mPathSize = 0;
                    // Removing the same index keeps mImagPaths aligned with the adapter.
                    mImagPaths.remove(position);
                }
            });
            dialog.setMsgHintText("确定移除这张照片?");
            dialog.show();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops the compressor from calling back into this activity after
        // it is destroyed.
        GalleryHelper.removeAll();
        LGImgCompressor.getInstance(this).removeCompressListener(this);
    }
}
