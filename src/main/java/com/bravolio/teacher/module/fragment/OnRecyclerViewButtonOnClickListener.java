package com.bravolio.teacher.module.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bravolio.teacher.module.adapter.CommentAdapter;
import com.bravolio.teacher.retrofit.bean.ProBabyGrowTeacherList;

/**
 * Callbacks that a list row raises to its host. Each one carries the post's gid or the comment's
 * rid so the host can find the matching item.
 */
public interface OnRecyclerViewButtonOnClickListener {
    void showClickGood(int gid, ProBabyGrowTeacherList.DataBean item, ImageView ivAgree, int num);
    void showClickGoodCancle(int gid, ProBabyGrowTeacherList.DataBean item, ImageView ivAgree, int num);
    void sendDiscuss(int position, int gid, RecyclerView recyclerView, CommentAdapter commentAdapter);
    void deleteDiscuss(int rid);

}
