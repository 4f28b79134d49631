/*
 * Binds each album comment to a row with the commenter's name, the time, the URL-decoded text and
 * an avatar, using the same row ids that ClassVideoAdapter fills for a poster's name, time,
 * content and avatar.
 */
package com.bravolio.teacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.bean.ProAlbumCommentListInfo;
import com.bravolio.teacher.util.DateUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

public class ImageListPinglunAdapter extends BaseQuickAdapter<ProAlbumCommentListInfo.CommentsEntity,BaseViewHolder> {


    public ImageListPinglunAdapter(@LayoutRes int layoutResId, @Nullable List<ProAlbumCommentListInfo.CommentsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProAlbumCommentListInfo.CommentsEntity item) {

        Date date = new Date(item.getLasttime());
        String name,pinlun;
        // Null or empty names fall back to the anonymous label.
        if (TextUtils.isEmpty(item.getName())){
            name = "匿名用户";
        }else {
            name = item.getName();
        }
        try {
            // Decoded as UTF-8 form encoding, so "+" becomes a space; if decoding throws, the
            // undecoded content is shown.
            pinlun = URLDecoder.decode(item.getContent(), "UTF-8");
        }catch (Exception e){
            pinlun = item.getContent();
        }
        baseViewHolder.setText(R.id.tv_parent_name,name)
                .setText(R.id.tv_video_time,DateUtil.formatCurDate_ymdhm((date)))
                .setText(R.id.tv_video_content,pinlun);
        // The avatar is requested at 80 by 80 pixels from IMG_BASE plus the logo path, with
        // R.mipmap.iconfont_banji shown if loading fails.
        Glide.with(mContext).load(RetrofitManager.IMG_BASE+item.getLogo()).override(80,80).error(R.mipmap.iconfont_banji)
                .into((ImageView) baseViewHolder.getView(R.id.iv_parent_head));
    }
}
