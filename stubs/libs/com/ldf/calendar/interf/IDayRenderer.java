// Stand-in for ldf CalendarView's IDayRenderer, written for this app: draws one day cell; each
// cell of the calendar is a copy of the renderer the app gives.
package com.ldf.calendar.interf;

import com.ldf.calendar.view.Day;

public interface IDayRenderer {
    void setDay(Day day);

    void refreshContent();

    IDayRenderer copy();
}
