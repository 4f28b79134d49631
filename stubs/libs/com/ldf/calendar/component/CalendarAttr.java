// Stand-in for ldf CalendarView's CalendarAttr, written for this app: the calendar shows whole
// months.
package com.ldf.calendar.component;

public class CalendarAttr {
    public enum CalendayType { MONTH }
}
