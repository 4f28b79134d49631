/*
 * Shows the public resources screen: it inflates the resources layout and sets the title in
 * initData, while the other lifecycle hooks are left empty.
 */
package com.bravolio.teacher.activity;

import android.os.Bundle;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;

/**
 * 公共资源（在线教育菜单的入口，菜单不带任何参数）
 */
public class PublicResourcesActivity extends AppActivity {

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_resources;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        setTitle("公共资源");
    }

    @Override
    public void initListener() {

    }
}
