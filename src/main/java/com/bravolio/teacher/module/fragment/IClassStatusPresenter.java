package com.bravolio.teacher.module.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.bravolio.teacher.module.base.IBasePresenter;
import com.bravolio.teacher.retrofit.bean.ProBabyGrowTeacherList;

/**
 * Actions on the class status feed, whose items are ProBabyGrowTeacherList.DataBean: liking,
 * unliking, and posting or deleting comments. gid identifies the post.
 */
public interface IClassStatusPresenter extends IBasePresenter {
    /**
     * 点赞
     */
    void clickGood(int gid, ProBabyGrowTeacherList.DataBean item, ImageView ivAgree, int num, String userId, Context context);

    /**
     * 取消点赞
     */
    void cancleClickGood(int gid, ProBabyGrowTeacherList.DataBean item, ImageView ivAgree, int num, String userId);

    /**
     * 发送评论
     *
     * @param type   类型（评论为 0）
     * @param ctext  评论内容
     * @param userid 评论人
     * @param gid    动态编号
     */
    void sendDiscuss(int type, String ctext, String userid, int gid);

    /**
     * 删除评论
     *
     * @param rid 评论编号
     */
    void deleteDiscuss(int rid);
}
