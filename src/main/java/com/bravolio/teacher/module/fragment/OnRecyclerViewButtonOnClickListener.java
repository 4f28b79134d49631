package com.bravolio.teacher.module.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bravolio.teacher.module.adapter.CommentAdapter;
import com.bravolio.teacher.retrofit.bean.ProBabyGrowTeacherList;

/**
 * Callbacks that a list row raises to its host. Each one carries the row position so the host can
 * find the matching item.
 */
public interface OnRecyclerViewButtonOnClickListener {
    void showClickGood(int postion, ProBabyGrowTeacherList.DataBean data, ImageView imgGood,int disState );
    void showClickGoodCancle(int position, ProBabyGrowTeacherList.DataBean data, ImageView imgGood,int disState);
    void sendDiscuss(int position, int c_position, RecyclerView recyclerView, CommentAdapter commentAdapter);
    void deleteDiscuss(int position);

}
