/*
 * Menu page for online education with two entries, one opening the school's own resources and one
 * opening the public resources, plus a back button that closes the page. All three are dispatched
 * by the single onClick bound to their ids.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;

/**
 * 在线教育页面
 */
public class OnlineEducationActivity extends AppActivity {
    private RelativeLayout rl_benyuan;//本院教育资源
    private RelativeLayout rl_ggzy;//公共资源

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_online_education;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // These lookups only keep the two rows in fields. Their clicks arrive through the
        // annotated onClick, not through listeners set here.
        rl_benyuan= (RelativeLayout) findViewById(R.id.rl_benyuan);
        rl_ggzy= (RelativeLayout) findViewById(R.id.rl_ggzy);
    }

    @Override
    public void initData() {
        setTitle("在线教育");
    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.iv_back, R.id.rl_benyuan, R.id.rl_ggzy})
    public void onClick(View v) {
        // Any other id falls to default and does nothing.
        switch (v.getId()){
            case R.id.rl_benyuan:
                Intent benyuanIntent=new Intent(this, SchoolResourcesActivity.class);
                startActivity(benyuanIntent);
                break;

            case R.id.rl_ggzy:
                Intent ggzyIntent=new Intent(this, PublicResourcesActivity.class);
                startActivity(ggzyIntent);
                break;

            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

}
