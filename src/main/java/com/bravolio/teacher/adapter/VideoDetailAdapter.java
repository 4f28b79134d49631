/*
 * Binds each comment on a micro-lesson video to a row showing the commenter's name, the comment
 * time, the comment text and an avatar. The comment text is URL-decoded before it is shown.
 */
package com.bravolio.teacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.bean.ProMvCommentListInfo;
import com.bravolio.teacher.util.DateUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

/**
 * 微课详情.
 *
 */

public class VideoDetailAdapter extends BaseQuickAdapter<ProMvCommentListInfo.CommentsEntity, BaseViewHolder> {


    public VideoDetailAdapter(@LayoutRes int layoutResId, @Nullable List<ProMvCommentListInfo.CommentsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProMvCommentListInfo.CommentsEntity item) {

        // A null or empty name falls back to "匿名用户" (anonymous user).
        String name = TextUtils.isEmpty(item.getName()) ? "匿名用户" : item.getName();

        String addComment_content = null;
        // Content is stored percent-encoded, so "a%20b" decodes to "a b", and a "+" also becomes a
        // space. If decoding throws, for example IllegalArgumentException on a malformed escape,
        // the raw text is shown instead.
        try {
            addComment_content = URLDecoder.decode(item.getContent(),
                    "UTF-8");
        } catch (Exception e) {
            addComment_content = item.getContent();
        }

        helper.setText(R.id.tv_parent_name, name)
                .setText(R.id.tv_video_time, DateUtil.formatCurDate_ymdhm(new Date(item.getLasttime())))
                .setText(R.id.tv_video_content, addComment_content);

        // The logo is a path relative to the image base. Glide loads it at 80×80 and shows the
        // class icon if the load fails.
        String almuBgUrl = RetrofitManager.IMG_BASE + item.getLogo();
        Glide.with(mContext).load(almuBgUrl)
                .override(80, 80).error(R.mipmap.iconfont_banji)
                .into((ImageView) helper.getView(R.id.iv_parent_head));
    }
}
