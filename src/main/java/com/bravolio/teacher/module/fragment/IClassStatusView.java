/*
 * View callbacks for a class status feed of ProBabyGrowTeacherList.DataBean items: first page,
 * appended page, empty result, a successful like, and a posted comment's text with its rid.
 */
package com.bravolio.teacher.module.fragment;

import com.bravolio.teacher.module.base.IBaseView;
import com.bravolio.teacher.retrofit.bean.ProBabyGrowTeacherList;

import java.util.List;

public interface IClassStatusView extends IBaseView {

    /**
     * 加载数据
     *
     * @param list 数据集合
     */
    void loadData(List<ProBabyGrowTeacherList.DataBean> list);

    /**
     * 加载更多数据
     *
     * @param list
     */
    void loadMoreData(List<ProBabyGrowTeacherList.DataBean> list);

    /**
     * 加载无数据
     */
    void loadNoData();

    /**
     * 点赞成功
     */
    void clickGoodSuccess();

    /**
     * 评论成功
     */
    void discusSuccess(String ctext, int rid);
}
