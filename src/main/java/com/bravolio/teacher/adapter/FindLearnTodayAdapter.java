/*
 * Binds each "learn today" entry to a row with its title, brief, formatted creation time and a
 * cover image.
 */
package com.bravolio.teacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.retrofit.bean.ProFindLearnTodayInfo;
import com.bravolio.teacher.util.DateUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class FindLearnTodayAdapter extends BaseQuickAdapter<ProFindLearnTodayInfo.DataEntity,BaseViewHolder> {
    public FindLearnTodayAdapter(@LayoutRes int layoutResId, @Nullable List<ProFindLearnTodayInfo.DataEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProFindLearnTodayInfo.DataEntity item) {

        baseViewHolder.setText(R.id.title,item.getTitle())
                .setText(R.id.describe,item.getBrief())
                .setText(R.id.time, DateUtil.formatCurDate_ymdhm(new Date(item.getCreate_date())));
        // The cover is loaded from getCover exactly as given, with none of the RetrofitManager
        // base prefixes the other adapters add; R.mipmap.logo appears when loading fails.
        Glide.with(mContext)
                .load(item.getCover())
                .error(R.mipmap.logo)
                .into((ImageView) baseViewHolder.getView(R.id.image));
    }
}
