/*
 * Base for ListView or GridView adapters that use one row layout. getView obtains a reusable
 * ViewHolder for the row and passes it, with the position, to the subclass's convert. Data lives
 * in mDatas, and resetList swaps it and triggers a redraw.
 */
package com.bravolio.teacher.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView 通用适配器：每行用 layoutId 布局，子类在 convert 里填数据。
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public CommonBaseAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    /**
     * Runs for every shown row, reused ones included, so it must set each view it touches rather
     * than rely on earlier values.
     */
    public abstract void convert(ViewHolder holder, int position);

    /** 换成新的数据并刷新 */
    public void resetList(List<T> datas) {
        // The new list is kept by reference, not copied.
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, position);
        return holder.getConvertView();
    }
}
