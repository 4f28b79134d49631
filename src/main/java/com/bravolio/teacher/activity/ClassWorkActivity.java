/*
 * Menu screen for class work whose taps open the album, video, courseware and homework screens.
 * The class id is taken from User when data is initialised, and only the album, video and
 * courseware screens receive it as the "classid" extra.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.base.AppActivity;

/**
 * 班级工作
 */
public class ClassWorkActivity extends AppActivity {

    private String classid;

    @Override
    public int setLayoutResID() {
        return R.layout.activity_class_work;
    }

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        setTitle("班级工作", 0);

        // Comes from the User store rather than the intent, so every target gets the class of the
        // current user.
        classid = User.getClassId();
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_back, R.id.relativelayout_class_pic, R.id.relativelayout_class_List, R.id.relativelayout_class_video, R.id.relativelayout_class_homework})
    @Override
    public void onClick(View v) {
        // Each branch starts its target without waiting for a result.
        switch (v.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.relativelayout_class_pic: //班级相册
                Intent intent = new Intent(this, MyClassAlbumActivity.class);
                intent.putExtra("classid", classid);
                startActivity(intent);
                break;
            case R.id.relativelayout_class_video: //班级视频
                Intent intentclassvideo = new Intent(this, MyClassVideoActivity.class);
                intentclassvideo.putExtra("classid", classid);
                startActivity(intentclassvideo);
                break;
            case R.id.relativelayout_class_homework: //作业概览
                // No class id is passed to the homework overview.
                Intent intenthomework = new Intent(this, HomeworkActivity.class);
                startActivity(intenthomework);
                break;
            case R.id.relativelayout_class_List: //课件空间
                Intent intentCourse = new Intent(this, CourseListActivity.class);
                intentCourse.putExtra("classid", classid);
                startActivity(intentCourse);
                break;
        }
    }
}
