// Stand-in for ldf CalendarView's OnSelectDateListener, written for this app.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {
    void onSelectDate(CalendarDate date);

    /** A day of the month before (-1) or after (1) the one shown was tapped. */
    void onSelectOtherMonth(int offset);
}
