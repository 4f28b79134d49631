/*
 * Binds each notice to a list row with an optional picture, a formatted time and a title. The row
 * layout comes from the caller through the BaseQuickAdapter constructor.
 */
package com.bravolio.teacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.bean.ProNoticeListInfo;
import com.bravolio.teacher.util.DateUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通知列表adapter.
 *
 */

public class NoticeListAdapter extends BaseQuickAdapter<ProNoticeListInfo.NoticesEntity, BaseViewHolder> {

    public NoticeListAdapter(@LayoutRes int layoutResId, @Nullable List<ProNoticeListInfo.NoticesEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProNoticeListInfo.NoticesEntity item) {

        ImageView iv_anouncement_logo = (ImageView) helper.getConvertView().findViewById(R.id.iv_anouncement_logo);
        // Only a path equal to the empty string hides the picture. Visibility is set in both
        // branches because recycled rows may carry the previous row's state.
        if ("".equals(item.getPicturepath())) {
            iv_anouncement_logo.setVisibility(View.GONE);
        } else {
            iv_anouncement_logo.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(RetrofitManager.IMG_BASE + item.getPicturepath()).error(R.mipmap.logo).into(iv_anouncement_logo);
        }
        // The last-modified time arrives as a string and is parsed with Long.valueOf, which throws
        // NumberFormatException if the string is not numeric.
        helper.setText(R.id.tv_anouncement_time, DateUtil.getDateMh(Long.valueOf(item.getLasttime())));
        helper.setText(R.id.tv_anouncement_title, item.getTitle());

    }
}
