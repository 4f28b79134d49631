/*
 * Shows a help menu of eight SuperTextView rows, and a tap on a row opens HelpWebpageActivity with
 * a page title and address in the intent extras "title" and "url". The layout comes from
 * R.layout.help and initData sets the screen title. initListener routes every row's click to the
 * single onClick switch, which picks the title and page by the clicked view's id. A click
 * delivered with the id R.id.iv_back finishes the activity instead.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;

/**
 * @Description 使用帮助
 */
public class HelpActivity extends AppActivity {
    /**
     * HelpActivity_ViewBinding fills each of these eight rows with the view of the same id and
     * sets them back to null in its unbind, so they can only be used between those two calls.
     */
    @BindView(R.id.ctv_tjxs)
    SuperTextView ctv_tjxs;
    @BindView(R.id.ctv_bjgz)
    SuperTextView ctv_bjgz;
    @BindView(R.id.ctv_kqxq)
    SuperTextView ctv_kqxq;
    @BindView(R.id.ctv_bjtz)
    SuperTextView ctv_bjtz;
    @BindView(R.id.ctv_jsbk)
    SuperTextView ctv_jsbk;
    @BindView(R.id.ctv_jskhzy)
    SuperTextView ctv_jskhzy;//教师课后作业
    @BindView(R.id.ctv_jstjxs)
    SuperTextView ctv_jstjxs;//教师添加学生
    @BindView(R.id.ctv_dksm)
    SuperTextView ctv_dksm;//教师打卡说明

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    /**
     * This layout must contain all eight ctv_ ids, because the binding looks up each one as a
     * required view and fails if one is missing.
     */
    @Override
    public int setLayoutResID() {
        return R.layout.help;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        setTitle("使用帮助", 0);
    }

    @Override
    public void initListener() {
        // The activity itself is the listener, so every row ends up in onClick below; a row left
        // out here would still show but do nothing when tapped.
        ctv_tjxs.setOnClickListener(this);
        ctv_bjgz.setOnClickListener(this);
        ctv_kqxq.setOnClickListener(this);
        ctv_bjtz.setOnClickListener(this);
        ctv_jsbk.setOnClickListener(this);
        ctv_jskhzy.setOnClickListener(this);
        ctv_jstjxs.setOnClickListener(this);
        ctv_dksm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every case builds a fresh Intent in this one variable, so extras set in one branch never
        // carry over to another.
        Intent intent;
        // A view whose id matches no case falls through the switch, and nothing happens.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ctv_tjxs://教师添加学生
                // Every branch uses the same two keys, "title" and "url", so renaming a key means
                // changing all eight branches and the place where they are read.
                intent = new Intent(HelpActivity.this, HelpWebpageActivity.class);
                intent.putExtra("title", "如何添加学生和绑定ID卡");
                intent.putExtra("url", "http://teacher-help.example/teacher1.html");
                startActivity(intent);
                break;
            case R.id.ctv_bjgz://班级工作
                intent = new Intent(HelpActivity.this, HelpWebpageActivity.class);
                intent.putExtra("title", "如何查看班级工作");
                intent.putExtra("url", "http://teacher-help.example/teacher2.html");
                startActivity(intent);
                break;
            case R.id.ctv_kqxq:
                intent = new Intent(HelpActivity.this, HelpWebpageActivity.class);
                intent.putExtra("title", "如何查看考勤详情");
                intent.putExtra("url", "http://teacher-help.example/teacher3.html");
                startActivity(intent);
                break;
            case R.id.ctv_bjtz:
                intent = new Intent(HelpActivity.this, HelpWebpageActivity.class);
                intent.putExtra("title", "如何查看和发布班级通知");
                intent.putExtra("url", "http://teacher-help.example/teacher4.html");
                startActivity(intent);
                break;
            case R.id.ctv_jsbk:
                intent = new Intent(HelpActivity.this, HelpWebpageActivity.class);
                intent.putExtra("title", "教师备课和课后发送亲子指南步骤");
                // This page and the three after it are fetched over https, while the first four
                // use plain http.
                intent.putExtra("url", "https://teacher-help.example/video1.html");
                startActivity(intent);
                break;
            case R.id.ctv_jskhzy://教师课后作业
                intent = new Intent(HelpActivity.this, HelpWebpageActivity.class);
                intent.putExtra("title", "教师课后作业，照片，视频等发布步骤");
                intent.putExtra("url", "https://teacher-help.example/video2.html");
                startActivity(intent);
                break;
            case R.id.ctv_jstjxs://教师添加学生
                intent = new Intent(HelpActivity.this, HelpWebpageActivity.class);
                intent.putExtra("title", "教师添加学生");
                intent.putExtra("url", "https://teacher-help.example/video3.html");
                startActivity(intent);
                break;
            case R.id.ctv_dksm://打卡说明
                intent = new Intent(HelpActivity.this, HelpWebpageActivity.class);
                intent.putExtra("title", "打卡说明");
                intent.putExtra("url", "https://teacher-help.example/video5.html");
                startActivity(intent);
                break;
        }
    }

}
