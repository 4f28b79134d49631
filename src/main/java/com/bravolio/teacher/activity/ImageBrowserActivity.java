/*
 * Displays one image in a pager by wrapping the intent's "imgPath" extra in a one-item list for
 * PhotoPagerAdapter; the other base-class hooks are left empty.
 */
package com.bravolio.teacher.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.bravolio.teacher.R;
import com.bravolio.teacher.module.adapter.PhotoPagerAdapter;
import com.bravolio.teacher.module.base.BaseActivity;

import java.util.ArrayList;

/**
 * 单张图片浏览（联系人头像），imgPath 为服务器上的相对路径
 */
public class ImageBrowserActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.image_browser;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        setTitle("图片", 0);
        ArrayList<String> list = new ArrayList<>();
        // The list always has exactly one entry, so the pager has a single page; if the extra is
        // absent, that entry is null.
        list.add(getIntent().getStringExtra("imgPath"));
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new PhotoPagerAdapter(this, list));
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
}
