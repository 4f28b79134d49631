package com.bravolio.teacher.module.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.bravolio.teacher.module.base.IBasePresenter;
import com.bravolio.teacher.retrofit.bean.ProBabyGrowTeacherList;

/**
 * Actions on the class status feed, whose items are ProBabyGrowTeacherList.DataBean: liking,
 * unliking, and posting or deleting comments. position indexes the item in the feed.
 */
public interface IClassStatusPresenter extends IBasePresenter {
    /**
     * 点赞
     */
    void clickGood(int position, ProBabyGrowTeacherList.DataBean statusInfo, ImageView v_good, int praise, String point, Context context);

    /**
     * 取消点赞
     */
    void cancleClickGood(int position, ProBabyGrowTeacherList.DataBean statusInfo, ImageView v_good, int praise, String point);

    /**
     * 发送评论
     *
     * @param position     当前position
     * @param content      评论内容
     * @param ancestorName 原作者
     */
    void sendDiscuss(int position, String content, String ancestorName, int replyId);

    /**
     * 删除评论
     *
     * @param discussPosition 当前点击position
     */
    void deleteDiscuss(int discussPosition);
}
