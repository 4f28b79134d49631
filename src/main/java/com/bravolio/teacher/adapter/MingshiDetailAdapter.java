/*
 * Binds each case entry of a book to a row showing its title and a cover image loaded with Glide
 * from getCover(), with the logo shown when loading fails.
 */
package com.bravolio.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.activity.MingshiDetailActivity;
import com.bravolio.teacher.base.CommonBaseAdapter;
import com.bravolio.teacher.base.ViewHolder;
import com.bravolio.teacher.retrofit.bean.ProPartnerListInfo;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 一本书的活动案例：封面和标题。
 */
public class MingshiDetailAdapter extends CommonBaseAdapter<ProPartnerListInfo.CaselistEntity> {

    /**
     * The activity serves only as the context for the base adapter; this class keeps no reference
     * to it.
     */
    public MingshiDetailAdapter(List<ProPartnerListInfo.CaselistEntity> list, MingshiDetailActivity activity) {
        super(activity, list, R.layout.item_mingshi_detail);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        ProPartnerListInfo.CaselistEntity info = getItem(position);
        holder.<TextView>getView(R.id.title).setText(info.getTitle());
        Glide.with(mContext).load(info.getCover()).error(R.mipmap.logo).into(holder.<ImageView>getView(R.id.image));
    }
}
