/*
 * Binds one album day per list row: the date text, the weekday and the day number go into text
 * views, and that day's albums fill a nested MyGridView through its own MyClassAlbumGridAdapter.
 */
package com.bravolio.teacher.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.bravolio.teacher.R;
import com.bravolio.teacher.retrofit.bean.ProClassAlbumListInfo;
import com.bravolio.teacher.widgets.MyGridView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassAlbumAdapter extends BaseQuickAdapter<ProClassAlbumListInfo.DataEntity,BaseViewHolder>{

    public ClassAlbumAdapter(@LayoutRes int layoutResId, @Nullable List<ProClassAlbumListInfo.DataEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProClassAlbumListInfo.DataEntity item) {
        // The date must have at least three "-"-separated parts; index 2 is the third part, so a
        // year-month-day string puts its day part into text_rqi.
        String[] spStr = item.getDate().split("-");
        baseViewHolder.setText(R.id.textView_imglists_date, item.getDate())
                .setText(R.id.text_xingqi,item.getWeek())
                .setText(R.id.text_rqi, spStr[2]);

        MyGridView gridView_imglists = baseViewHolder.getView(R.id.gridView_imglists);
        // A new grid adapter is built on every bind, so a recycled row never keeps the previous
        // item's albums.
        MyClassAlbumGridAdapter myClassAlbumGridAdapter = new MyClassAlbumGridAdapter(mContext, item.getAlbums());
        gridView_imglists.setAdapter(myClassAlbumGridAdapter);
        // A transparent selector removes the grid's default pressed highlight.
        gridView_imglists.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }
}
