package com.bravolio.teacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.activity.MingshiShipinListActivity;
import com.bravolio.teacher.retrofit.bean.ProArticlePartnerListInfo;

import java.util.List;

/**
 * 示范课视频：每行一个标题。
 */
public class MingshiShipinAdapter extends BaseAdapter {
    private List<ProArticlePartnerListInfo.DataListEntity> list;
    private MingshiShipinListActivity activity;

    public MingshiShipinAdapter(List<ProArticlePartnerListInfo.DataListEntity> list, MingshiShipinListActivity activity) {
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_mingshi_shipin, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(list.get(position).getTitle());
        return convertView;
    }
}
