/*
 * Backs an attendance list view that shows one of three student lists, chosen by an integer tag: 1
 * is the class roster, 2 is students not signed in, and 3 is the happy-students list. All three
 * lists are passed in at construction, and resetData later sets the tag and swaps the lists.
 * getCount, getItem and getView each switch on that same tag, so they always read the same list.
 * Each row is one text view that shows the student's name, or "匿名用户" (anonymous user) when the
 * name is empty.
 */
package com.bravolio.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.retrofit.bean.ProClassDaysClassStatusInfo;

import java.util.List;

/**
 *
 * 考勤八卦列表
 */
public class KaoQinAdapter extends BaseAdapter {
	private List<ProClassDaysClassStatusInfo.UnsigninStudentsEntity> unsigninStudentsEntityList;
	private List<ProClassDaysClassStatusInfo.HappyStudentsEntity> happyStudentsEntityList;
	private List<ProClassDaysClassStatusInfo.ClassStuEntity> classStuEntityList;

	/**
	 * Starts at 0, which matches no case. Until resetData sets 1 to 3, the list reports zero rows
	 * and getItem returns null.
	 */
	private int tag;

	public KaoQinAdapter(List<ProClassDaysClassStatusInfo.ClassStuEntity> classStuEntityList,
						 List<ProClassDaysClassStatusInfo.UnsigninStudentsEntity> unsigninStudentsEntityList,
						 List<ProClassDaysClassStatusInfo.HappyStudentsEntity> happyStudentsEntityList, Context context) {
		this.unsigninStudentsEntityList = unsigninStudentsEntityList;
		this.happyStudentsEntityList = happyStudentsEntityList;
		this.classStuEntityList = classStuEntityList;
		this.context = context;
	}

	/**
	 * Stores the tag and all three list references in one call. The list view only redraws after
	 * the caller also calls notifyDataSetChanged, as with any BaseAdapter.
	 */
	public void resetData(int tag, List<ProClassDaysClassStatusInfo.ClassStuEntity> classStuEntityList, List<ProClassDaysClassStatusInfo.UnsigninStudentsEntity> unsigninStudentsEntityList, List<ProClassDaysClassStatusInfo.HappyStudentsEntity> happyStudentsEntityList) {
		this.tag = tag;
		this.unsigninStudentsEntityList = null;
		this.happyStudentsEntityList = null;
		this.classStuEntityList = null;
		this.unsigninStudentsEntityList = unsigninStudentsEntityList;
		this.happyStudentsEntityList = happyStudentsEntityList;
		this.classStuEntityList = classStuEntityList;
	}


	private Context context;

	@Override
	public int getCount() {
		int count = 0;

		// Any tag other than 1, 2 or 3 leaves the count at 0. So does a null list for the chosen
		// tag.
		switch (tag) {
			case 1:
				if (classStuEntityList != null) {
					count = classStuEntityList.size();
				}
				break;
			case 2:
				if (unsigninStudentsEntityList != null) {
					count = unsigninStudentsEntityList.size();
				}
				break;
			case 3:
				if (happyStudentsEntityList != null) {
					count = happyStudentsEntityList.size();
				}
				break;
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		Object mo = null;

		// The returned object's type depends on the tag, so a caller must cast it to
		// ClassStuEntity, UnsigninStudentsEntity or HappyStudentsEntity to match.
		switch (tag) {
			case 1:
				if (classStuEntityList != null) {
					mo = classStuEntityList.get(position);
				}
				break;
			case 2:
				if (unsigninStudentsEntityList != null) {
					mo = unsigninStudentsEntityList.get(position);
				}
				break;
			case 3:
				if (happyStudentsEntityList != null) {
					mo = happyStudentsEntityList.get(position);
				}
				break;
		}

		return mo;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// When the selected list is null or empty, the incoming convertView is returned as is, and
		// it may be null. getCount is 0 in that state, so the list view normally never asks for a
		// row.
		switch (tag) {
			case 1:
				if (classStuEntityList == null || classStuEntityList.size() <= 0) {
					return convertView;
				}
				break;
			case 2:
				if (unsigninStudentsEntityList == null || unsigninStudentsEntityList.size() <= 0) {
					return convertView;
				}
				break;
			case 3:
				if (happyStudentsEntityList == null || happyStudentsEntityList.size() <= 0) {
					return convertView;
				}
				break;
		}


		ViewHolder holder;
		// Inflates a row only when there is no recycled view to reuse. The text view is cached in
		// a ViewHolder tag so reused rows skip findViewById.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_tablelayout_item, parent, false);
			holder.title1 = (TextView) convertView.findViewById(R.id.show_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		switch (tag) {
			case 1:
				// Roster and happy entities expose getStudentname, while not-signed-in entities
				// expose getName, so each case reads its own getter.
				if (TextUtils.isEmpty(classStuEntityList.get(position).getStudentname())) {
					holder.title1.setText("匿名用户");
				} else {
					holder.title1.setText(classStuEntityList.get(position).getStudentname());
				}
				break;
			case 2:
				if (TextUtils.isEmpty(unsigninStudentsEntityList.get(position).getName())) {
					holder.title1.setText("匿名用户");
				} else {
					holder.title1.setText(unsigninStudentsEntityList.get(position).getName());
				}
				break;
			case 3:
				if (TextUtils.isEmpty(happyStudentsEntityList.get(position).getStudentname())) {
					holder.title1.setText("匿名用户");
				} else {
					holder.title1.setText(happyStudentsEntityList.get(position).getStudentname());
				}
				break;
		}

		return convertView;

	}

	class ViewHolder {
		private TextView title1;
	}
}
