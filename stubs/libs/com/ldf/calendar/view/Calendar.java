// Stand-in for ldf CalendarView's Calendar, written for this app: one month page, six weeks of
// seven day cells from Sunday, each a copy of the app's day renderer. A tapped cell goes to the
// adapter.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;

/**
 * One month page of 42 cells. showMonth starts at the Sunday on or before the seed month's 1st and
 * marks each cell as past, next, selected or current month. update redraws from the kept seed.
 */
public class Calendar extends LinearLayout {

    private final CalendarViewAdapter adapter;
    private final IDayRenderer[] cells = new IDayRenderer[42];
    private final Day[] days = new Day[42];
    private CalendarDate seedDate;

    public Calendar(Context context, final CalendarViewAdapter adapter, IDayRenderer renderer) {
        super(context);
        this.adapter = adapter;
        setOrientation(VERTICAL);
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                final int i = row * 7 + col;
                cells[i] = renderer.copy();
                View cell = (View) cells[i];
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.onClickDay(days[i]);
                    }
                });
                week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Shows the month of the seed date. */
    public void showMonth(CalendarDate seed) {
        seedDate = seed;
        CalendarDate selected = adapter.getSelectedDate();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seed.year, seed.month - 1, 1);
        // Example: if the 1st is a Wednesday (4), this subtracts 3 days.
        c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            CalendarDate date = new CalendarDate(c.get(java.util.Calendar.YEAR),
                    c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            State state;
            if (date.year * 12 + date.month < seed.year * 12 + seed.month) {
                state = State.PAST_MONTH;
            } else if (date.year * 12 + date.month > seed.year * 12 + seed.month) {
                state = State.NEXT_MONTH;
            } else {
                state = date.equals(selected) ? State.SELECT : State.CURRENT_MONTH;
            }
            days[i] = new Day(state, date);
            cells[i].setDay(days[i]);
            cells[i].refreshContent();
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    /** Draws the month again, for a new selection or new marks. */
    public void update() {
        if (seedDate != null) {
            showMonth(seedDate);
        }
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }
}
