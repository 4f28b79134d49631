/*
 * Collects activities in one static list shared by all callers. finishAll finishes each one that
 * is not already finishing and then empties the list.
 */
package com.bravolio.teacher.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的页面，退出登录时全部关闭
 */
public class ActivityStackUtil {
    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        // Removes only the first matching entry; an activity that is not in the list is ignored.
        activities.remove(activity);
    }

    public static void finishAll() {
        // Iterates over a copy, so removals made during the loop cannot break it.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Also clears the entries that were skipped because they were already finishing.
        activities.clear();
    }
}
