// Stand-in for ldf CalendarView's Utils, written for this app: the marks of the days (yyyy-M-d to
// the app's value) that the day views read.
package com.ldf.calendar;

import java.util.HashMap;

public class Utils {

    private static HashMap<String, String> markData = new HashMap<>();

    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static void setMarkData(HashMap<String, String> data) {
        markData = data;
    }
}
