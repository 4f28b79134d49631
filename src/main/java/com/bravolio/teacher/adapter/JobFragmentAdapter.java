/*
 * Renders each JobfragmentEntity as a row with a label, an icon, an optional red dot and a
 * divider.
 */
package com.bravolio.teacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.bravolio.teacher.R;
import com.bravolio.teacher.entity.JobfragmentEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class JobFragmentAdapter extends BaseQuickAdapter<JobfragmentEntity, BaseViewHolder> {

    public JobFragmentAdapter(@LayoutRes int layoutResId, @Nullable List<JobfragmentEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobfragmentEntity item) {
        helper.setText(R.id.tv_content_jobfragment, item.viewName);
        // viewId is used as a drawable resource id passed to setImageResource, not as a view id.
        helper.setImageResource(R.id.iv_content_jobfragment, item.viewId);
        // Both branches set visibility because row views are recycled; setting only one state
        // would leave a previous item's dot or divider showing.
        if (item.haveMessage){
            helper.getView(R.id.iv_red_point).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv_red_point).setVisibility(View.GONE);
        }
        // The last item hides its divider, so the final row draws none.
        if (item.isLast){
            helper.getView(R.id.v_content_jobfragment).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.v_content_jobfragment).setVisibility(View.VISIBLE);
        }
    }
}
