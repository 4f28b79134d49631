// Stand-in for ldf CalendarView's CalendarViewAdapter, written for this app: the month pages of a
// MonthPager. Page MonthPager.CURRENT_DAY_INDEX is this month, each page before or after is one
// month earlier or later; three Calendar views take turns. Keeps the selected day (today at
// first) and reports a tapped day to the app's listener.
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.Day;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {

    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final int[] shownPositions = {-1, -1, -1};
    private final OnSelectDateListener onSelectDateListener;
    private CalendarDate selectedDate = new CalendarDate();

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendayType calendarType, IDayRenderer dayRenderer) {
        this.onSelectDateListener = onSelectDateListener;
        for (int i = 0; i < 3; i++) {
            calendars.add(new Calendar(context, this, dayRenderer));
        }
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    public void setMarkData(HashMap<String, String> markData) {
        Utils.setMarkData(markData);
    }

    public void invalidateCurrentCalendar() {
        for (Calendar calendar : calendars) {
            calendar.update();
        }
    }

    public CalendarDate getSelectedDate() {
        return selectedDate;
    }

    /** A tapped cell: it becomes the selected day and goes to the listener. */
    public void onClickDay(Day day) {
        selectedDate = day.getDate();
        invalidateCurrentCalendar();
        onSelectDateListener.onSelectDate(day.getDate());
        if (day.getState() == State.PAST_MONTH) {
            onSelectDateListener.onSelectOtherMonth(-1);
        } else if (day.getState() == State.NEXT_MONTH) {
            onSelectDateListener.onSelectOtherMonth(1);
        }
    }

    /** Puts the month of a page position on the Calendar view that shows it. */
    public Calendar showPosition(int position) {
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.set(java.util.Calendar.DAY_OF_MONTH, 1);
        month.add(java.util.Calendar.MONTH, position - MonthPager.CURRENT_DAY_INDEX);
        int year = month.get(java.util.Calendar.YEAR);
        int monthOfYear = month.get(java.util.Calendar.MONTH) + 1;
        CalendarDate seed = selectedDate.year == year && selectedDate.month == monthOfYear
                ? selectedDate : new CalendarDate(year, monthOfYear, 1);
        Calendar calendar = calendars.get(position % calendars.size());
        shownPositions[position % calendars.size()] = position;
        calendar.showMonth(seed);
        return calendar;
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = showPosition(position);
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view may already show another month of the same turn; then it stays.
        if (shownPositions[position % calendars.size()] == position) {
            container.removeView((View) object);
        }
    }
}
