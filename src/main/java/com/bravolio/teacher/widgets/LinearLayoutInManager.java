/*
 * Vertical LinearLayoutManager that reports it cannot scroll vertically, so the RecyclerView using
 * it never scrolls itself vertically.
 */
package com.bravolio.teacher.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在列表项里的竖直列表：显示全部行，自身不滚动，滑动交给外层列表。
 */
public class LinearLayoutInManager extends LinearLayoutManager {

    public LinearLayoutInManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
