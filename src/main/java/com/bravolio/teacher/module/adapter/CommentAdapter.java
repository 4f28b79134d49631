/*
 * Shows one post's comments, one row per comment, as the commenter's name, a colon and the text. A
 * comment by A saying "hi" renders "A: hi". ClassStatusAdapter creates one of these per post.
 */
package com.bravolio.teacher.module.adapter;

import android.content.Context;

import com.bravolio.teacher.R;
import com.bravolio.teacher.retrofit.bean.ProBabyGrowTeacherList;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;

public class CommentAdapter extends BaseQuickAdapter<ProBabyGrowTeacherList.DataBean.rewBean> {

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_comment;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProBabyGrowTeacherList.DataBean.rewBean item) {
        holder.setText(R.id.tv_comment_content, item.getUname() + ": " + item.getCtext());
    }

}
