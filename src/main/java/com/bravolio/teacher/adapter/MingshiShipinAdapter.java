/*
 * Shows a list of ProArticlePartnerListInfo entries, one row per entry inflated from
 * item_mingshi_shipin, with only the entry's title filled in. Row inflation and reuse come from
 * CommonBaseAdapter.
 */
package com.bravolio.teacher.adapter;

import android.widget.TextView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.activity.MingshiShipinListActivity;
import com.bravolio.teacher.base.CommonBaseAdapter;
import com.bravolio.teacher.base.ViewHolder;
import com.bravolio.teacher.retrofit.bean.ProArticlePartnerListInfo;

import java.util.List;

/**
 * 示范课视频：每行一个标题。
 */
public class MingshiShipinAdapter extends CommonBaseAdapter<ProArticlePartnerListInfo.DataListEntity> {

    public MingshiShipinAdapter(List<ProArticlePartnerListInfo.DataListEntity> list, MingshiShipinListActivity activity) {
        // The activity serves as the Context used to inflate each row.
        super(activity, list, R.layout.item_mingshi_shipin);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        // The typed getView call casts the cached child to TextView, and the title is set on every
        // bind so a reused row never keeps an old one.
        holder.<TextView>getView(R.id.title).setText(getItem(position).getTitle());
    }
}
