/*
 * Renders each class as a row of item_class_list showing only its class name. BaseQuickAdapter
 * supplies the list handling, and ClassListActivity sets the data through updateItems and handles
 * the clicks.
 */
package com.bravolio.teacher.module.adapter;

import android.content.Context;

import com.bravolio.teacher.R;
import com.bravolio.teacher.retrofit.bean.ProClassListOfTeacher;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;

public class ClassListAdapter extends BaseQuickAdapter<ProClassListOfTeacher.ClassesEntity> {

    public ClassListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_class_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProClassListOfTeacher.ClassesEntity item) {
        // The name is the only field shown; the class id is read from the activity's own list when
        // a row is tapped.
        holder.setText(R.id.tv_class_name, item.getClassname());
    }
}
