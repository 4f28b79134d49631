package com.bravolio.teacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.activity.MingshiDetailActivity;
import com.bravolio.teacher.retrofit.bean.ProPartnerListInfo;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 一本书的活动案例：封面和标题。
 */
public class MingshiDetailAdapter extends BaseAdapter {
    private List<ProPartnerListInfo.CaselistEntity> list;
    private MingshiDetailActivity activity;

    public MingshiDetailAdapter(List<ProPartnerListInfo.CaselistEntity> list, MingshiDetailActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_mingshi_detail, parent, false);
        }
        ProPartnerListInfo.CaselistEntity info = list.get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(info.getTitle());
        Glide.with(activity).load(info.getCover()).error(R.mipmap.logo).into((ImageView) convertView.findViewById(R.id.image));
        return convertView;
    }
}
