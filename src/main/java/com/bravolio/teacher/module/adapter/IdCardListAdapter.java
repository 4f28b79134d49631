/*
 * Lists ID cards, one row per card, showing the card's registerID and a numbered label.
 */
package com.bravolio.teacher.module.adapter;

import android.content.Context;

import com.bravolio.teacher.R;
import com.bravolio.teacher.retrofit.bean.ProGetIdCardInfo;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;

public class IdCardListAdapter extends BaseQuickAdapter<ProGetIdCardInfo.CarListBean>{

    public IdCardListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.binding_id_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProGetIdCardInfo.CarListBean item) {
        holder.setText(R.id.tv_name, item.getRegisterID());
        // The label is the bingding_id_card string followed by a one-based number, because
        // getAdapterPosition counts from zero: the first row gets 1 and the third gets 3.
        holder.setText(R.id.tv_id_card, mContext.getString(R.string.bingding_id_card)+(holder.getAdapterPosition()+1));
    }
}
