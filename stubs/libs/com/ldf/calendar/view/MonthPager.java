// Stand-in for ldf CalendarView's MonthPager, written for this app: a ViewPager of months
// (CalendarViewAdapter), as tall as a month page when the layout does not fix its height.
package com.ldf.calendar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ldf.calendar.component.CalendarViewAdapter;

public class MonthPager extends ViewPager {

    public static final int CURRENT_DAY_INDEX = 1000;

    public MonthPager(Context context) {
        this(context, null);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before the app's listeners, so the page selected already shows its month.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (getAdapter() instanceof CalendarViewAdapter) {
                    ((CalendarViewAdapter) getAdapter()).showPosition(position);
                }
            }
        });
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    /** Moves by offset months: -1 the month before, 1 the month after. */
    public void selectOtherMonth(int offset) {
        setCurrentItem(getCurrentItem() + offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
