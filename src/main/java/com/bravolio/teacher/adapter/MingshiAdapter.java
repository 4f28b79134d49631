package com.bravolio.teacher.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.activity.MingshiActivity;
import com.bravolio.teacher.activity.MingshiDetailActivity;
import com.bravolio.teacher.retrofit.bean.ProBookListInfo;

import java.util.List;

/**
 * 小水滴备课：一个年级的书，点一本书打开它的活动案例（带上当前年级的 tag）。
 */
public class MingshiAdapter extends BaseAdapter {
    private List<ProBookListInfo.BooklistEntity> list;
    private MingshiActivity activity;

    public MingshiAdapter(List<ProBookListInfo.BooklistEntity> list, MingshiActivity activity) {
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_mingshi, parent, false);
        }
        final ProBookListInfo.BooklistEntity info = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_book_name)).setText(info.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MingshiDetailActivity.class);
                intent.putExtra("id", info.getId());
                intent.putExtra("name", info.getName());
                intent.putExtra("tag", activity.tag);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }
}
