/*
 * Shows a swipeable pager of images and lets the user share the one on screen. The image paths
 * come from the launching Intent's "list" extra, and the pager starts at the "pos" index. imagpath
 * follows the visible page: it is set from pos at setup and updated on each page selection.
 * WidgetClickAdd prefixes it with RetrofitManager.IMG_BASE when sharing, and onActivityResult
 * hands share results back to UMShareAPI.
 */
package com.bravolio.teacher.module.homefragment.everyRecipe;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.module.adapter.PhotoPagerAdapter;
import com.bravolio.teacher.module.base.BaseActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.util.UmengShareUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class AlbumImageBrowserActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private static final String TAG = "AlbumImageBroActivity";

    /**
     * Relative path of the image on the current page; the server base is added only when sharing.
     */
    String imagpath;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private List<String> list;
    private int pos = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.image_browser;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View v) {

    }

    @Override
    protected void WidgetClickAdd() {
        String url =RetrofitManager.IMG_BASE+imagpath;
        UmengShareUtil.share(this,"图片分享", url,url,url);
    }

    @Override
    protected void initInjector() {
        // Registered before the adapter is set, so later page selections keep imagpath in step
        // with the visible image.
        viewpager.setOnPageChangeListener(this);
        //显示右上角自定义item
        setTitle("图片", R.mipmap.iv_share);
        list = getIntent().getStringArrayListExtra("list");
        pos = getIntent().getIntExtra("pos", 0);
        // pos must be a valid index into list; the default of 0 needs a non-empty list.
        imagpath= list.get(pos);
        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(this, list);
        viewpager.setAdapter(photoPagerAdapter);
        viewpager.setCurrentItem(pos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the Umeng share SDK so it can complete its own share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps imagpath on the selected page so the share action sends the image being viewed.
        imagpath= list.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
