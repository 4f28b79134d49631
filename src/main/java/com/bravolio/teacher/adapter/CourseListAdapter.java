/*
 * Binds each course to a row showing its title, the author's username and the last-modified time.
 */
package com.bravolio.teacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.bravolio.teacher.R;
import com.bravolio.teacher.retrofit.bean.ProCoursekListInfo;
import com.bravolio.teacher.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<ProCoursekListInfo.CoursesEntity,BaseViewHolder>  {


    public CourseListAdapter(@LayoutRes int layoutResId, @Nullable List<ProCoursekListInfo.CoursesEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProCoursekListInfo.CoursesEntity item) {


        // The Date constructor reads getLasttime as epoch milliseconds, and
        // DateUtil.formatCurDate_ymdhm formats the result; each setText returns the holder, which
        // allows the chain.
        baseViewHolder.setText(R.id.title01,item.getTitle()).setText(R.id.detail01,item.getUsername()).setText(R.id.time01,DateUtil.formatCurDate_ymdhm(new Date(item.getLasttime())));
    }
}
