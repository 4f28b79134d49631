/*
 * Screen for adding a recipe entry for the date passed in the "data" extra. The presenter loads
 * food types, each becomes a tab, and the selected tab's text is sent as the recipe title. Tapping
 * the image opens a popup with two picture sources, and both return on request code 12. On the add
 * action, a recipe without a picture is published at once. With a picture, the file is compressed,
 * onCompressEnd uploads it, and picUploadSuccess publishes with the returned URL. addRecipeSuccess
 * then closes the screen, and Dagger supplies mPresenter in initInjector.
 */
package com.bravolio.teacher.module.homefragment.everyRecipe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.inject.components.DaggerMenuToAddComponent;
import com.bravolio.teacher.inject.modules.MenuToAddModule;
import com.bravolio.teacher.module.base.BaseActivity;
import com.bravolio.teacher.retrofit.bean.FoodTypeInfo;
import com.bravolio.teacher.util.GalleryHelper;
import com.bravolio.teacher.util.LGImgCompressor;
import com.bravolio.teacher.util.ToastUtils;
import com.bravolio.teacher.widgets.SelectPicPopupWindow;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class MenuToAddActivity extends BaseActivity<IAddRecipePresenter> implements
        IAddRecipeView, LGImgCompressor.CompressListener, TabLayout.OnTabSelectedListener {

    private static final String TAG = "MenuToAddActivity";

    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.iv_food_pic)
    ImageView mIvFoodPic;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    /**
     * Text of the selected tab, sent as the recipe title; it stays null until loadData adds tabs.
     */
    private String mTitle;//添加类型标题


    /**
     * Local path of the picked image; after compression it holds the compressed file's path.
     */
    private String mPath = null;//图片地址
    SelectPicPopupWindow showPopupWindow;
    /**
     * Taken from the "data" extra and sent unchanged with the recipe.
     */
    String date;
    /**
     * Kept in a field because picUploadSuccess reads it later, after the asynchronous upload, to
     * publish.
     */
    public String content;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_menu;
    }

    @Override
    protected void initInjector() {
        // The module gets this activity and the school id; the built component sets mPresenter
        // through the members injector.
        DaggerMenuToAddComponent.builder()
                .applicationComponent(getAppComponent())
                .menuToAddModule(new MenuToAddModule(this, User.getSchoolId()))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.add_recipe));
        date = getIntent().getStringExtra("data");
        mTabLayout.setOnTabSelectedListener(this);
        // The activity itself is the click listener; WidgetClickOther opens the picture popup for
        // this id.
        mIvFoodPic.setOnClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Requests the food types; the tabs are built when they arrive in loadData.
        mPresenter.getData(isRefresh);
    }

    @Override
    protected void WidgetClickOther(View view) {
        switch (view.getId()) {
            case R.id.iv_food_pic:
                showPopupWindow(view);
                break;
            default:
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {
        //跟随上传图片
        content = mEdtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("菜名不能为空！");
            return;
        } else {
            Log.i(TAG, "onWidgetClick: mUrl = " + mPath);
            // No picture picked: publish right away with an empty image string and skip upload.
            if (mPath == null || "".equals(mPath)) {
                mPresenter.addRecipe(User.getSchoolId(), mTitle, content, date, "");
            } else {
                // Starts the chain onCompressEnd, then postUploadPic, then picUploadSuccess, then
                // addRecipe; nothing is published until it finishes.
                compressImage();
            }
        }
    }

    /*******************************菜单的选择***************************************/
    private void showPopupWindow(View v) {
        //设置popWindow
        showPopupWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the popup. Both picking options launch GalleryHelper with
                // request code 12, the code onActivityResult checks.
                switch (v.getId()) {
                    case R.id.tv_video_babydiary_cancle:
                        showPopupWindow.dismiss();
                        break;
                    case R.id.tv_look_big_pic:
                        GalleryHelper.with(MenuToAddActivity.this)
                                .type(1)
                                .requestCode(12)
                                .execute();
                        showPopupWindow.dismiss();
                        break;
                    case R.id.tv_video_babydiary_share:
                        GalleryHelper.with(MenuToAddActivity.this)
                                .type(0)
                                .requestCode(12)
                                .limitPickPhoto(1)
                                .execute();
                        showPopupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        showPopupWindow.settTextZero("拍摄", R.color.tv_hint, View.VISIBLE);
        showPopupWindow.settTextOne("相册选择", R.color.tv_hint, View.VISIBLE);
        // Hidden with GONE, so the popup shows just the two picture choices.
        showPopupWindow.settTextTwo("从手机获取视频", R.color.tv_hint, View.GONE);
        showPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //开始压缩照片
    private void compressImage() {
        // Hands the picked file to the compressor as a file URI; the result comes back to
        // onCompressEnd because this activity is registered as listener.
        LGImgCompressor.getInstance(this).withListener(this).starCompress(Uri.fromFile(new File(mPath)).toString(),600,800,100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 12 with RESULT_OK are handled; a cancelled pick leaves
        // mPath and the preview unchanged.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            if (data.getStringArrayListExtra("PHOTOS") != null) {
                ArrayList<String> path = data.getStringArrayListExtra("PHOTOS");
                if (path.size() > 0) {
                    // The first path wins. The preview loads through Glide and falls back to
                    // R.mipmap.food on error.
                    mPath = path.get(0);
                    Glide.with(this)
                            .load(mPath)
                            .error(R.mipmap.food)
                            .into(mIvFoodPic);
                }
            }
        }
    }


    //压缩照片开始
    @Override
    public void onCompressStart() {
        Log.d(TAG, "onCompressStart");
    }

    //压缩照片结束
    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
        Log.d(TAG, "onCompressEnd outPath:" + compressResult.getOutPath());
        // A status of 1 stops here, so neither the upload nor the publish happens.
        if (compressResult.getStatus() != 1) {

            File imgFile = new File(compressResult.getOutPath());
            try {
                // The bitmap is decoded only to log its size; for example, 51200 bytes / 1024
                // gives 50.0 kb.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(imgFile));
                float length = imgFile.length();
                float imgKbLength = length / 1024f;
                Log.i(TAG, "onCompressEnd:imageInfo image info width:" + bitmap.getWidth() + " \nheight:" + bitmap.getHeight() + " \nsize:" + imgKbLength +
                        "kb\nimagePath:" + imgFile.getAbsolutePath());
                // mPath now points at the compressed file, so the upload below sends that file.
                mPath = imgFile.getAbsolutePath();
                Log.i(TAG, "onCompressEnd: imagePath_one = " + imgFile.getAbsolutePath());
                Log.i(TAG, "onCompressEnd: imagePath_two = " + compressResult.getOutPath());
                mPresenter.postUploadPic(new File(mPath));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadData(List<FoodTypeInfo.TypeEntity> type) {
        // Posted so it runs after this method returns, by which time the tabs added in the loop
        // below exist in the strip.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout, 25, 25);
            }
        });
        for (int i = 0; i < type.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(type.get(i).getTitle()));
            // Defaults the title to the first type, so adding without touching the tabs still
            // sends one; with an empty list mTitle stays null.
            mTitle = type.get(0).getTitle();
        }
    }

    @Override
    public void picUploadSuccess(String mUrl) {
        // Publishes with the content captured when the add button was pressed and the uploaded
        // image URL.
        mPresenter.addRecipe(User.getSchoolId(), mTitle, content, date, mUrl);
    }

    @Override
    public void addRecipeSuccess() {
        ToastUtils.showShort("添加成功");
        // Closes the screen only after the server reports success.
        finish();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The selected tab's text becomes the title sent with the recipe.
        mTitle = tab.getText().toString();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the gallery helper state when the screen is destroyed.
        GalleryHelper.removeAll();
        //onDestory 释放listener
        LGImgCompressor.getInstance(this).removeCompressListener(this);
    }

    /**
     * Reads TabLayout's private slidingTabIndicator by reflection, so it depends on that field name. Every
     * tab gets an equal width (weight 1) plus side margins in dp. For example, 25dp at density 2.0
     * gives 50px.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // The lookup depends on the support library's private field name; the field's value is
            // read as the LinearLayout holding the tab views.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Converts dp with the system display metrics, not this activity's resources.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so that only the margins set below space the tabs.
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 splits the strip evenly; with 3 tabs, each gets a third of
            // the width minus its two margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
