/*
 * Attendance menu screen: after the title is set in initData it only reacts to taps, sending each
 * of the four menu rows to its own screen and closing itself on the back icon; the other lifecycle
 * hooks are left empty.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.module.homefragment.myattendance.DynamicActivity;
import com.bravolio.teacher.module.homefragment.myattendance.bindcard.BindingIdCardActivity;
import com.bravolio.teacher.module.homefragment.myattendance.punchcard.CaptureActivity;

/**
 * Description：我的考勤页面
 */

public class MyAttendanceActivity extends AppActivity {
    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_my_attendance;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // The second argument is 0 here, whereas the album screen passes an icon resource in the
        // same position.
        setTitle("我的考勤",0);
    }

    @Override
    public void initListener() {

    }

    /**
     * Butter Knife binds these five view ids to onClick. A case added to the switch below only
     * fires if its id is also listed here.
     */
    @OnClick({R.id.relativelayout_school_kaoqin, R.id.relativelayout_school_car
            ,R.id.relativelayout_scan_punch_card,R.id.relativelayout_bind_card,R.id.iv_back})
    @Override
    public void onClick(View view) {
        // The superclass handler runs first, so whatever AppActivity does with a click still
        // happens before the routing below.
        super.onClick(view);
        // Each row opens its screen on top of this one, which stays in the back stack. Only the
        // back icon finishes it.
        switch (view.getId()) {
            case R.id.relativelayout_school_kaoqin:
                Intent aa = new Intent(this, DynamicActivity.class);
                startActivity(aa);
                break;
            case R.id.relativelayout_school_car:
                Intent bb = new Intent(this, LeaveActivity.class);
                startActivity(bb);
                break;
            case R.id.relativelayout_scan_punch_card:
                Intent cc = new Intent(this, CaptureActivity.class);
                startActivity(cc);
                break;
            case R.id.relativelayout_bind_card:
                Intent dd = new Intent(this, BindingIdCardActivity.class);
                startActivity(dd);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
