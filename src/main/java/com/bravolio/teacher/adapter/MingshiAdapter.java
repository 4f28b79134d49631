/*
 * Lists one grade's books by name and opens MingshiDetailActivity for a tapped book. The row click
 * sends the book's id and name, plus the activity's tag field, as the extras id, name and tag.
 */
package com.bravolio.teacher.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.activity.MingshiActivity;
import com.bravolio.teacher.activity.MingshiDetailActivity;
import com.bravolio.teacher.base.CommonBaseAdapter;
import com.bravolio.teacher.base.ViewHolder;
import com.bravolio.teacher.retrofit.bean.ProBookListInfo;

import java.util.List;

/**
 * 小水滴备课：一个年级的书，点一本书打开它的活动案例（带上当前年级的 tag）。
 */
public class MingshiAdapter extends CommonBaseAdapter<ProBookListInfo.BooklistEntity> {
    private MingshiActivity activity;

    public MingshiAdapter(List<ProBookListInfo.BooklistEntity> list, MingshiActivity activity) {
        super(activity, list, R.layout.item_mingshi);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        // info is final so the listener below can capture it; rebinding the row replaces the
        // listener with one for the new item.
        final ProBookListInfo.BooklistEntity info = getItem(position);
        holder.<TextView>getView(R.id.tv_book_name).setText(info.getName());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MingshiDetailActivity.class);
                intent.putExtra("id", info.getId());
                intent.putExtra("name", info.getName());
                // activity.tag is read when the row is clicked, not when it is bound, so the tag
                // current at click time is sent.
                intent.putExtra("tag", activity.tag);
                activity.startActivity(intent);
            }
        });
    }
}
