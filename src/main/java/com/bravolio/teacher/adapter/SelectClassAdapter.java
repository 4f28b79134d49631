/*
 * Lists TeacherMapClassListInfo classes, showing each class name and making the tick image visible
 * only on the row whose class id matches User.getClassId(). Rows are inflated from
 * item_changestu_class once and then reused through convertView, so every field is set again on
 * each call.
 */
package com.bravolio.teacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.activity.SelectClassActivity;
import com.bravolio.teacher.greendao.bean.TeacherMapClassListInfo;

import java.util.List;

/**
 * 选择班级列表: one row per stored class, the current class ticked.
 */
public class SelectClassAdapter extends BaseAdapter {
	/**
	 * Held by reference; changes to this list show only after the adapter is told its data
	 * changed.
	 */
	private List<TeacherMapClassListInfo> list;
	private SelectClassActivity context;

	public SelectClassAdapter(List<TeacherMapClassListInfo> list, SelectClassActivity context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_changestu_class, parent, false);
		}
		TeacherMapClassListInfo info = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_class_name)).setText(info.getClassname());
		// The int class id becomes its decimal string (12 becomes "12") for the comparison, and a
		// null from User.getClassId() gives false. Setting visibility in both branches clears a
		// tick left on a reused row, and INVISIBLE keeps the tick's space in the layout.
		convertView.findViewById(R.id.iv_gou).setVisibility(
				("" + info.getClassid()).equals(User.getClassId()) ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
