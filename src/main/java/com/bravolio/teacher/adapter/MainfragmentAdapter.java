/*
 * Drives the main screen's mixed list, where each MainfragmentEntity's item type selects its
 * layout. Types ITEM0 and ITEM1 use a title row, and ITEM2 and ITEM3 use a content row. convert
 * branches on the holder's view type: title rows get their text and a clickable "more" view, and
 * content rows get a thumbnail, a title and a formatted time.
 */
package com.bravolio.teacher.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.entity.MainfragmentEntity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MainfragmentAdapter extends BaseMultiItemQuickAdapter<MainfragmentEntity, BaseViewHolder> {

    private Context context;


    public MainfragmentAdapter(Context context, List<MainfragmentEntity> data) {
        super(data);

        this.context = context;

        // 0, 1: title rows; 2, 3: content rows
        addItemType(MainfragmentEntity.ITEM0, R.layout.item_title_mainfragment);
        addItemType(MainfragmentEntity.ITEM1, R.layout.item_title_mainfragment);
        addItemType(MainfragmentEntity.ITEM2, R.layout.item_content_mainfragment);
        addItemType(MainfragmentEntity.ITEM3, R.layout.item_content_mainfragment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainfragmentEntity item) {
        switch (helper.getItemViewType()) {
            case MainfragmentEntity.ITEM0:
            case MainfragmentEntity.ITEM1:
                helper.setText(R.id.tv_notice_title, item.title);
                // Registers the "more" view as a child-click target, so its taps reach the
                // adapter's item child click listener rather than the row click.
                helper.addOnClickListener(R.id.tv_notice_more);
                break;
            case MainfragmentEntity.ITEM2:
            case MainfragmentEntity.ITEM3:
                // The entity holds a relative picture path that is appended to the server image
                // base. Glide loads it scaled to 160×160 and shows the app logo if the load fails.
                String url = RetrofitManager.IMG_BASE + item.picturePath;
                Glide.with(context).load(url).override(160, 160).error(R.mipmap.logo).into((ImageView) helper.getView(R.id.image));
                helper.setText(R.id.title, item.title);
                helper.setText(R.id.time, TimeUtils.millis2String(item.lasttime));
                break;

        }
    }
}
