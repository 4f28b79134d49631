/*
 * Drop-down popup with two entries, each opening a screen from the student list activity and then
 * closing the popup; showPopupWindow opens and closes it on alternate taps.
 */
package com.bravolio.teacher.widgets;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bravolio.teacher.R;
import com.bravolio.teacher.activity.AddStudentActivity;
import com.bravolio.teacher.activity.RedoStuActivity;
import com.bravolio.teacher.activity.StudentsListActivity;

/**
 * 学生列表右上角的弹窗: 添加学生 / 已删除学生.
 */
public class AddRedoStuPopupWindow extends PopupWindow implements View.OnClickListener {
	private StudentsListActivity context;

	public AddRedoStuPopupWindow(StudentsListActivity context) {
		// Wraps its content and is focusable, so it takes key and touch focus while shown.
		super(LayoutInflater.from(context).inflate(R.layout.popup_add_redo_stu, null),
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.context = context;
		getContentView().findViewById(R.id.tv_add_stu).setOnClickListener(this);
		getContentView().findViewById(R.id.tv_redo_stu).setOnClickListener(this);
	}

	/**
	 * 显示在parent下方; 已显示时再点则关闭
	 */
	public void showPopupWindow(View parent) {
		if (isShowing()) {
			dismiss();
		} else {
			showAsDropDown(parent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_add_stu:
				context.startActivity(new Intent(context, AddStudentActivity.class));
				break;
			case R.id.tv_redo_stu:
				context.startActivity(new Intent(context, RedoStuActivity.class));
				break;
		}
		// Runs after every click, including an id neither case matches, so the popup always closes
		// after a tap.
		dismiss();
	}
}
