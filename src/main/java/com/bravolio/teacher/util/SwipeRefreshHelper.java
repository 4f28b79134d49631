package com.bravolio.teacher.util;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新
 */
public class SwipeRefreshHelper {

    public static void init(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setColorSchemeColors(0xFF3F9AF6, 0xFF5BC16E, 0xFFF5A623);
        refreshLayout.setOnRefreshListener(listener);
    }

    /** A screen with an empty layout but no swipe_refresh passes null. */
    public static void enableRefresh(SwipeRefreshLayout refreshLayout, boolean isEnable) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(isEnable);
        }
    }
}
