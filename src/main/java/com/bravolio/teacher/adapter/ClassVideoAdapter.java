/*
 * Binds each video post to a row: a JCVideoPlayerStandard with its stream URL and a Glide-loaded
 * thumbnail, the poster's name and avatar, the decoded description, the time, the like and comment
 * counts and a like icon. Taps on the comment, like and share views are not handled here but
 * forwarded through BaseQuickAdapter's child-click mechanism.
 */
package com.bravolio.teacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.bean.ProVideoListInfo;
import com.bravolio.teacher.util.DateUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

public class ClassVideoAdapter extends BaseQuickAdapter<ProVideoListInfo.MvlistEntity,BaseViewHolder> {

    public ClassVideoAdapter(@LayoutRes int layoutResId, @Nullable List<ProVideoListInfo.MvlistEntity> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProVideoListInfo.MvlistEntity item) {
        JCVideoPlayerStandard btn_video = (JCVideoPlayerStandard) baseViewHolder.getView(R.id.btn_video);
        // The stream URL is VIDEO_BASE plus the item's relative path; the thumbnail uses VIDEO_IMG
        // and the avatar uses IMG_BASE as their prefixes.
        btn_video.setUp(RetrofitManager.VIDEO_BASE+item.getMv_url(),0,"");
        Glide.with(mContext).load(RetrofitManager.VIDEO_IMG + item.getImg_url()).into(btn_video.thumbImageView);
        String name,emocontent;
        // TextUtils.isEmpty treats null and "" alike, so both show the anonymous label.
        if (TextUtils.isEmpty(item.getName())){
            name = "匿名用户";
        }else {
            name = item.getName();
        }
        try {
            // The detail text is URL-decoded as UTF-8, so for example "%20" becomes a space; on
            // any exception, such as a malformed escape, the raw text is shown instead.
            emocontent = URLDecoder.decode(item.getDetail(), "UTF-8");
        }catch (Exception e){
            emocontent = item.getDetail();
        }
        Date date = new Date(item.getLasttime());
        //设置圈子头像
        Glide.with(mContext).load(RetrofitManager.IMG_BASE+item.getLogo()).error(R.mipmap.iconfont_banji)
                .into((ImageView) baseViewHolder.getView(R.id.iv_parent_head));
        //点赞状态
        int isCount =item.getIscount();
        int zanResId;
        // Only 1 counts as liked; every other value selects the unliked icon.
        if (isCount==1){
            zanResId = R.mipmap.iszan ;
        }else{
            zanResId = R.mipmap.zan ;
        }
        baseViewHolder.setText(R.id.tv_parent_name,name)
                .setText(R.id.tv_video_content,emocontent)
                .setText(R.id.tv_video_time, DateUtil.formatCurDate_ymdhm(date))
                .setText(R.id.tv_video_zan_number, ""+item.getCount())
                .setText(R.id.tv_video_pinglun_number, ""+item.getCommentNum())
                .setImageResource(R.id.iv_video_zan, zanResId)
                .addOnClickListener(R.id.iv_video_pinglun)
                .addOnClickListener(R.id.tv_video_pinglun_number)
                .addOnClickListener(R.id.relative_zan)
                .addOnClickListener(R.id.iv_video_share);
    }
}
