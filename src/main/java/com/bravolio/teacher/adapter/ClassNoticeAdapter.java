/*
 * Binds each notice to a row with its title, a formatted last-modified time and an optional logo
 * image loaded with Glide.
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

public class ClassNoticeAdapter extends BaseQuickAdapter<ProNoticeListInfo.NoticesEntity,BaseViewHolder>{

   public ClassNoticeAdapter(@LayoutRes int layoutResId, @Nullable List<ProNoticeListInfo.NoticesEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProNoticeListInfo.NoticesEntity item) {

        ImageView logoImageView = (ImageView) baseViewHolder.getConvertView().findViewById(R.id.iv_anouncement_logo);
        // Only an exactly empty path hides the logo; otherwise the image is requested from
        // RetrofitManager.IMG_BASE followed by the path, and R.mipmap.logo is shown if loading
        // fails.
        if ("".equals(item.getPicturepath())) {
            logoImageView.setVisibility(View.GONE);
        } else {
            // the view may be recycled from an item without picture
            logoImageView.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(RetrofitManager.IMG_BASE + item.getPicturepath())
                    .error(R.mipmap.logo)
                    .into(logoImageView);
        }


        // The time is converted with Long.valueOf and then formatted by DateUtil.getDateMh before
        // the title is set.
        baseViewHolder.setText(R.id.tv_anouncement_time, DateUtil.getDateMh(Long.valueOf(item.getLasttime())));
        baseViewHolder.setText(R.id.tv_anouncement_title, item.getTitle());
    }


}
