/*
 * Draws one day cell of the month calendar. refreshContent first writes the cell text, with "今"
 * for today plus the today background or else the day number. It then applies the selected
 * background and text colour from the cell's state, and finally hides both marker images.
 * renderMarker runs last, so the markers stay hidden whatever the earlier steps set. The static
 * markData map is not read by any method here.
 */
package com.bravolio.teacher.module.homefragment.myattendance;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravolio.teacher.R;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;

import java.util.HashMap;

/**
 * 日历控件界面类
 */

public class AttendanceCustomDayView extends DayView {
    /**
     * Log 标签
     */
    private static final String TAG = "CustomDayView";

    /**
     * Built once per instance from the current moment and compared with each rendered date to find
     * today's cell.
     */
    private final CalendarDate today;
    private TextView dateTv;

    private ImageView marker;               //日历控件日期显示标志

    private View selectedBackground;        //日历控件日期点击是整体背景

    private View todayBackground;           //日历控件日期今天操作背景

    private ImageView makerDefault;

    private static HashMap<String, String> markData = new HashMap<String, String>();

    public AttendanceCustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        today = new CalendarDate();
        dateTv = (TextView) findViewById(R.id.date);
        marker = (ImageView) findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
        makerDefault = (ImageView) findViewById(R.id.maker_default);
    }

    @Override
    public void refreshContent() {
        // Text is set before the state styling, and the markers are cleared after both, so
        // renderMarker has the final say on marker visibility.
        renderToday(day.getDate());
        renderSelect(day.getState());
        renderMarker(day.getDate(), day.getState());

        super.refreshContent();
    }

    private void renderMarker(CalendarDate date, State state) {
        // Both marker views end up GONE for every date and state, so this cell never shows an
        // attendance mark.
        marker.setVisibility(GONE);
        makerDefault.setVisibility(GONE);
    }

    private void renderSelect(State state) {
        // Selected cells and cells from the previous or next month both get white text. Only
        // unselected days of the shown month get black text, and only the selected state shows
        // selectedBackground.
        if (state == State.SELECT) {
            //选中的日期显示
            selectedBackground.setVisibility(VISIBLE);
            dateTv.setTextColor(Color.WHITE);
            marker.setVisibility(GONE);
            makerDefault.setVisibility(GONE);
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            //未选中的其他月份日期显示
            selectedBackground.setVisibility(GONE);
            dateTv.setTextColor(Color.WHITE);
            marker.setVisibility(GONE);
            makerDefault.setVisibility(GONE);
        } else {
            //未选中的本月日期显示
            marker.setVisibility(GONE);
            selectedBackground.setVisibility(GONE);
            dateTv.setTextColor(Color.BLACK);
            makerDefault.setVisibility(GONE);
        }
    }

    private void renderToday(CalendarDate date) {
        // A null date leaves the previous text and today background in place. renderSelect and
        // renderMarker still run.
        if (date == null) {
            return;
        }
        if (date.equals(today)) {
            dateTv.setText("今");
            marker.setVisibility(GONE);
            todayBackground.setVisibility(View.VISIBLE);
        } else {
            // Days other than today show their plain number, for example day 5 shows "5", and the
            // today background is removed because this view may have shown today before.
            dateTv.setText(date.day + "");
            marker.setVisibility(GONE);
            todayBackground.setVisibility(View.GONE);
            makerDefault.setVisibility(GONE);
        }
    }

    @Override
    public IDayRenderer copy() {
        // Returns a new instance built from the same context and layout resource, so the new
        // renderer gets its own child views and does not share this one's.
        return new AttendanceCustomDayView(context, layoutResource);
    }

}
