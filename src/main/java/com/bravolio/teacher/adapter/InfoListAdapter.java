/*
 * Binds each news item to a row with its title, formatted last-modified time and a thumbnail.
 */
package com.bravolio.teacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.bean.ProInfoListInfo;
import com.bravolio.teacher.util.DateUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class InfoListAdapter extends BaseQuickAdapter<ProInfoListInfo.NewsEntity,BaseViewHolder> {
    public InfoListAdapter(@LayoutRes int layoutResId, @Nullable List<ProInfoListInfo.NewsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProInfoListInfo.NewsEntity item) {
        // getLasttime is read as epoch milliseconds by the Date constructor.
        baseViewHolder.setText(R.id.title,item.getTitle()).setText(R.id.time, DateUtil.formatCurDate_ymdhm(new Date(item.getLasttime())));
        // The thumbnail is IMG_BASE plus getPicturePath, resized to 160 by 160 pixels, and
        // R.mipmap.logo replaces it if loading fails.
        Glide.with(mContext)
                .load(RetrofitManager.IMG_BASE+item.getPicturePath())
                .override(160,160)
                .error(R.mipmap.logo)
                .into((ImageView) baseViewHolder.getView(R.id.image));
    }
}
