/*
 * Renders one calendar cell. refreshContent runs renderToday, renderSelect and renderMarker in
 * that order, then the base refresh, so each later step can overwrite the visibility of the two
 * mark images set by an earlier one. Marks come from Utils.loadMarkData(), keyed by the date's
 * string form. An entry shows the mark image, enabled or disabled by its value, while a missing
 * entry may show the default mark. copy() gives the calendar library a fresh cell built with the
 * same context and layout.
 */
package com.bravolio.teacher.module.homefragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.util.DateUtil;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;

import java.util.HashMap;

/***
 * 自定义的 DayView
 */
public class CustomDayView extends DayView {

    @SuppressWarnings("unused")
    private static final String TAG = "CustomDayView";

    private static HashMap<String, String> markData = new HashMap<>();

    private TextView dateTv;
    private ImageView marker;
    private View selectedBackground;
    /**
     * Reference date, fixed when the cell is built; a cell whose date matches it gets the
     * single-character label, the today background and no marks.
     */
    private final CalendarDate today;
    private View todayBackground;
    private ImageView makerDefault;

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        today = new CalendarDate();

        // The views are looked up in the layout given to the base class, so that layout must
        // contain all five ids.
        dateTv = (TextView) findViewById(R.id.date);
        marker = (ImageView) findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
        makerDefault = (ImageView) findViewById(R.id.maker_default);
    }

    @Override
    public void refreshContent() {
        // Order matters: renderSelect hides both marks in every branch, and renderMarker, run
        // last, decides their final visibility.
        renderToday(day.getDate());
        renderSelect(day.getState());

        renderMarker(day.getDate(), day.getState());
        super.refreshContent();
    }


    private void renderMarker(CalendarDate date, State state) {

        // A date with an entry shows the mark image unless the cell is selected or is the
        // reference date.
        if (Utils.loadMarkData().containsKey(date.toString())) {
            if (state == State.SELECT || date.toString().equals(today.toString())) {
                marker.setVisibility(View.GONE);
                makerDefault.setVisibility(View.GONE);
            } else {
                marker.setVisibility(View.VISIBLE);

                makerDefault.setVisibility(View.GONE);
                // Value "0" leaves the mark image enabled; any other string disables it.
                if (Utils.loadMarkData().get(date.toString()).equals("0")) {
                    marker.setEnabled(true);
                } else {
                    marker.setEnabled(false);
                }

            }
        } else {
            // Without an entry, the default mark shows only on current-month days that are neither
            // selected nor the reference date, and hideNextData then removes it from dates after
            // the current day.
            if (state == State.SELECT || state == State.NEXT_MONTH || state == State.PAST_MONTH || date.toString().equals(today.toString())) {
                marker.setVisibility(View.GONE);
                makerDefault.setVisibility(View.GONE);
            } else {
                marker.setVisibility(View.GONE);
                makerDefault.setVisibility(View.VISIBLE);
            }
            hideNextData(date);
        }
    }

    /**
     * 隐藏今天之后日期的标记
     */
    private void hideNextData(CalendarDate date) {
        // Compares year, then month, then day against DateUtil and hides both marks for any later
        // date; a later month in the same year hides them whatever the day, while an equal date
        // keeps them.
        if (date.getYear() > DateUtil.getYear()) {
            marker.setVisibility(View.GONE);
            makerDefault.setVisibility(View.GONE);
        } else if (date.getYear() == DateUtil.getYear()) {
            if (date.getMonth() > DateUtil.getMonth()) {
                marker.setVisibility(View.GONE);
                makerDefault.setVisibility(View.GONE);
            } else if (date.getMonth() == DateUtil.getMonth()) {
                if (date.getDay() > DateUtil.getDay()) {
                    marker.setVisibility(View.GONE);
                    makerDefault.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Only text colour and background are final here: selected cells get the selected background
     * and white text, adjacent-month cells white text without a background, all others black text.
     */
    private void renderSelect(State state) {
        if (state == State.SELECT) {
            selectedBackground.setVisibility(View.VISIBLE);
            dateTv.setTextColor(Color.WHITE);
            marker.setVisibility(View.GONE);
            makerDefault.setVisibility(View.GONE);
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            selectedBackground.setVisibility(View.GONE);
            dateTv.setTextColor(Color.WHITE);
            marker.setVisibility(View.GONE);
            makerDefault.setVisibility(View.GONE);
        } else {
            marker.setVisibility(View.GONE);
            selectedBackground.setVisibility(View.GONE);
            dateTv.setTextColor(Color.BLACK);
            makerDefault.setVisibility(View.GONE);
        }
    }

    private void renderToday(CalendarDate date) {
        if (date != null) {
            // if today is not you want to show,modify here.
            if (date.equals(today)) {
                dateTv.setText("今");
                marker.setVisibility(GONE);
                todayBackground.setVisibility(View.VISIBLE);
            } else {
                dateTv.setText("" + date.day);
                marker.setVisibility(GONE);
                todayBackground.setVisibility(View.GONE);
                makerDefault.setVisibility(View.GONE);
            }
        }
    }

    /**
     * need implements IDayRenderer copy method
     * <p>
     * IDayRenderer return day renderer
     *
     * @return created day renderer
     */
    @Override
    public IDayRenderer copy() {
        // A new instance is built rather than shared, and its reference date is captured again at
        // construction.
        return new CustomDayView(context, layoutResource);
    }

}
