/*
 * Shows local images as a grid of thumbnails, each with a checkbox, and keeps each position's
 * checked state in a SparseBooleanArray so recycled cells show the right state. A tap on an image
 * goes to the OnItemClickClass callback together with that cell's checkbox. Any change to the
 * checkbox is then recorded by position through its listener.
 */
package com.bravolio.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bravolio.teacher.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 本地图片九宫格，点击图片交给 OnItemClickClass 切换选中
 */
public class LocalImagesAdapter extends BaseAdapter {

	private Context context;
	private List<String> data;
	private OnItemClickClass onItemClickClass;
	/**
	 * 每个位置的选中状态，复用的格子按位置恢复
	 */
	private SparseBooleanArray checked = new SparseBooleanArray();

	public LocalImagesAdapter(Context context, List<String> data, OnItemClickClass onItemClickClass) {
		this.context = context;
		this.data = data;
		this.onItemClickClass = onItemClickClass;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.local_images_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.iv_local_image);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_local_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The listener is removed before the state is restored because a recycled cell still
		// carries the previous position's listener. For a cell moved from position 3 to 15,
		// setChecked would otherwise write position 15's state into slot 3.
		holder.checkBox.setOnCheckedChangeListener(null);
		// Positions never toggled read as false.
		holder.checkBox.setChecked(checked.get(position));
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				checked.put(position, isChecked);
			}
		});
		Glide.with(context).load(data.get(position)).override(160, 160).error(R.mipmap.logo).into(holder.img);
		holder.img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback receives the checkbox rather than a state; toggling it updates
				// checked through the listener above.
				onItemClickClass.OnItemClick(v, position, holder.checkBox);
			}
		});
		return convertView;
	}

	public static class ViewHolder {
		public ImageView img;
		public CheckBox checkBox;
	}

	public interface OnItemClickClass {
		void OnItemClick(View v, int Position, CheckBox checkBox);
	}
}
