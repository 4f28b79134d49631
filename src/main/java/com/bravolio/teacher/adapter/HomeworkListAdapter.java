/*
 * Binds each homework entry to a row showing its title, last-modified time and the username.
 */
package com.bravolio.teacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.bravolio.teacher.R;
import com.bravolio.teacher.retrofit.bean.ProHomeworkListInfo;
import com.bravolio.teacher.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class HomeworkListAdapter extends BaseQuickAdapter<ProHomeworkListInfo.HomeworksEntity,BaseViewHolder> {

    public HomeworkListAdapter(@LayoutRes int layoutResId, @Nullable List<ProHomeworkListInfo.HomeworksEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProHomeworkListInfo.HomeworksEntity item) {

        // getLasttime is passed to Date as epoch milliseconds and shown through
        // DateUtil.formatCurDate_ymdhm; the chain works because each setText returns the holder.
        baseViewHolder.setText(R.id.title,item.getTitle())
                .setText(R.id.time,DateUtil.formatCurDate_ymdhm(new Date(item.getLasttime())))
                .setText(R.id.detail,item.getUsername());
    }
}
