/*
 * Shows a teacher's attendance screen: a swipeable month calendar, counts of attendance and leave
 * days for the shown month, and the detail of one chosen day. Injection supplies a presenter bound
 * to the current teacher id. updateViews asks it for today's day record and the month list.
 * Swiping a month asks for that month's list, keyed by its first day. Picking a day asks for that
 * day's record. The presenter answers through loadDynamicRecoder, which shows a leave reason or
 * two punch times, and loadData, which fills the counts and the calendar marks.
 */
package com.bravolio.teacher.module.homefragment.myattendance;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.inject.components.DaggerDynamicComponent;
import com.bravolio.teacher.inject.modules.DynamicModule;
import com.bravolio.teacher.module.base.BaseActivity;
import com.bravolio.teacher.module.homefragment.CustomDayView;
import com.bravolio.teacher.retrofit.bean.ProCurDayKaoqin;
import com.bravolio.teacher.retrofit.bean.ProCurMonthKaoqin;
import com.bravolio.teacher.util.DateUtil;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 老师每天显示的考勤状态页面
 */
public class DynamicActivity extends BaseActivity<IDynamicPresenter> implements IDynamicView {

    private static final String TAG = "DynamicActivity";
    @BindView(R.id.tv_ask_reason)
    TextView tv_ask_reason;         //请假原因显示
    @BindView(R.id.tv_status)
    LinearLayout tv_status;

    @BindView(R.id.include_daka)
    RelativeLayout mDakaView;       //打卡界面显示

    /**
     * Holds the most recent day record passed to loadDynamicRecoder.
     */
    ProCurDayKaoqin pro_class_status;
    @BindView(R.id.tv_content_day)
    TextView tv_content_day;
    @BindView(R.id.tv_ask_day)
    TextView tv_ask_day;            //请假天数显示
    @BindView(R.id.iv_time3)
    ImageView iv_time_3;

    @BindView(R.id.iv_time4)
    ImageView iv_time_4;

    @BindView(R.id.tv_time3)
    TextView mTvTime3;

    @BindView(R.id.tv_time4)
    TextView mTvTime4;
    @BindView(R.id.calendar_view)
    MonthPager monthPager;              //日历控件

    @BindView(R.id.currentMonth_Year)
    TextView mCurrentMothYear;          //当前年-月操作显示

    /**
     * Query date for the first loads, formatted by DateUtil from the current time. Later loads
     * build their own date strings.
     */
    private String date = DateUtil.getDateY(System.currentTimeMillis());

    private CalendarViewAdapter calendarAdapter;            //日历控件列表适配器

    /**
     * Updated on each page selection to the pager position.
     */
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;

    private ArrayList<Calendar> currentCalendars = new ArrayList<>();

    private OnSelectDateListener onSelectDateListener;      //日历对象变化监听器

    /**
     * Date behind the year-month header. It changes on page selection, to the page's seed date,
     * and on day selection.
     */
    private CalendarDate currentDate;

    /**
     * Scratch values written by changeData on every call.
     */
    String month = null;
    String day = null;
    CustomDayView customDayView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_activity_dynamic;
    }

    @Override
    protected void initInjector() {
        DaggerDynamicComponent.builder()
                .applicationComponent(getAppComponent())
                .dynamicModule(new DynamicModule(this, User.getTeacherId()))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.kaoqin_recoder), 0);
        // initCurrentDate must run before initCalendarView, because it calls initListener and the
        // adapter is built with onSelectDateListener. Reversing the order would hand the adapter a
        // null listener.
        initCurrentDate();
        initCalendarView();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Two independent requests go out: the day record for `date` and the month entries for the
        // same date. Each reply arrives on its own callback.
        mPresenter.getDynamicRecoder(date);
        mPresenter.getDynamic(date);
    }

    private void initCurrentDate() {
        initListener();
        currentDate = new CalendarDate();
        mCurrentMothYear.setText(currentDate.getYear() + "年"
                + currentDate.getMonth() + "月");
    }

    private void initCalendarView() {
        // The adapter is given this single day view as its cell renderer.
        customDayView = new CustomDayView(this, R.layout.custom_day);
        calendarAdapter = new CalendarViewAdapter(
                this,
                onSelectDateListener,
                CalendarAttr.CalendayType.MONTH,
                customDayView);
        initMonthPager();
    }

    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        // The pager starts at the library's current-day index, which shows the month that holds
        // today.
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades neighbouring pages with the square root of the distance from centre.
                // Position 0 gives alpha 1, ±0.5 gives about 0.71, and ±1 gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "onPageSelected: position = " + position);
                mCurrentPage = position;
                currentCalendars = calendarAdapter.getPagers();
                // The adapter keeps a small list of reused Calendar pages, so the pager position
                // is reduced modulo its size. With 3 pages, position 1000 maps to index 1000 % 3 =
                // 1.
                if (currentCalendars.get(position % currentCalendars.size()) instanceof Calendar) {
                    currentDate = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    // The month query uses day 1 of the month, e.g. 2019-03-01.
                    mPresenter.getDynamic(String.format("%d-%02d-01", currentDate.getYear(), currentDate.getMonth()));
                    mCurrentMothYear.setText(currentDate.getYear() + "年"
                            + currentDate.getMonth() + "月");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                Log.i(TAG, "onSelectDate: date = " + date);
                // Zero-pads month and day for the day-record query, so year 2019, month 3, day 5
                // becomes "2019-03-05".
                mPresenter.getDynamicRecoder(String.format("%d-%02d-%02d", date.getYear(), date.getMonth(), date.getDay()));
                refreshClickDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                //偏移量 -1表示上个月，1表示下个月
                monthPager.selectOtherMonth(offset);
            }
        };
    }

    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
        mCurrentMothYear.setText(currentDate.getYear() + "年"
                + currentDate.getMonth() + "月");
    }

    @Override
    @OnClick({R.id.nextMonth, R.id.prevMonth})
    protected void WidgetClickOther(View view) {
        switch (view.getId()) {
            case R.id.prevMonth:
                // Steps the pager one page back or forward. The page-change listener then reloads
                // the month data and updates the header.
                monthPager.setCurrentItem(monthPager.getCurrentPosition() - 1);
                break;
            case R.id.nextMonth:
                monthPager.setCurrentItem(monthPager.getCurrentPosition() + 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {

    }

    @Override
    public void loadDynamicRecoder(ProCurDayKaoqin proCurDayKaoqin) {
        pro_class_status = proCurDayKaoqin;

        // State 2 is handled as leave: the punch view is hidden and the reason row is shown. Every
        // other state shows the two punch slots instead.
        if (proCurDayKaoqin.getState() == 2) {
            mDakaView.setVisibility(View.GONE);
            tv_ask_reason.setVisibility(View.VISIBLE);
            tv_status.setVisibility(View.VISIBLE);
            tv_ask_reason.setText("请假原因 :" + pro_class_status.getReason());
        } else {
            tv_ask_reason.setVisibility(View.GONE);
            tv_status.setVisibility(View.GONE);
            mDakaView.setVisibility(View.VISIBLE);
            // A time of 0 means no punch. That slot shows the "not" string in the hint colour with
            // the not-clocked icon. Otherwise it shows the formatted time with the clocked icon.
            if (proCurDayKaoqin.getTime3() != 0) {
                mTvTime3.setText(DateUtil.getDateT(proCurDayKaoqin.getTime3()));
                mTvTime3.setTextColor(getResources().getColor(R.color.login_hint_color));
                iv_time_3.setImageResource(R.mipmap.already_clocking);
            } else {
                mTvTime3.setText(getString(R.string.not));
                mTvTime3.setTextColor(getResources().getColor(R.color.tv_hint));
                iv_time_3.setImageResource(R.mipmap.not_clocking);
            }
            if (proCurDayKaoqin.getTime4() != 0) {
                mTvTime4.setText(DateUtil.getDateT(proCurDayKaoqin.getTime4()));
                mTvTime4.setTextColor(getResources().getColor(R.color.login_hint_color));
                iv_time_4.setImageResource(R.mipmap.already_clocking);
            } else {
                mTvTime4.setText(getString(R.string.not));
                mTvTime4.setTextColor(getResources().getColor(R.color.tv_hint));
                iv_time_4.setImageResource(R.mipmap.not_clocking);
            }

        }

    }

    @Override
    public void loadData(List<ProCurMonthKaoqin.DataEntity> mData) {
        HashMap<String, String> markData = new HashMap<String, String>();
        List<String> attendDays = new ArrayList<>();
        List<String> askDays = new ArrayList<>();
        //按请假(1)与出勤(2)状态统计日期并生成日历标记数据
        for (int i = 0; i < mData.size(); i++) {
            String everyData = mData.get(i).getDate();

            if (mData.get(i).getFlag() == 1) {
                askDays.add(everyData);
                // The raw date is added to the day list before changeData rewrites it, so the
                // lists hold the original strings and only the map keys use the unpadded form.
                everyData = changeData(everyData);
                markData.put(everyData, "0");

            } else if (mData.get(i).getFlag() == 2) {
                attendDays.add(everyData);
                everyData = changeData(everyData);
                markData.put(everyData, "1");
            }


        }
        Log.i(TAG, "loadData: markData = " + markData);
        // The counts are list sizes, so a date that appears twice is counted twice, while the map
        // keeps just one mark for it.
        tv_content_day.setText("" + attendDays.size());
        tv_ask_day.setText("" + askDays.size());
        calendarAdapter.setMarkData(markData);
        // Redraws the visible month so the new mark data takes effect.
        calendarAdapter.invalidateCurrentCalendar();
    }

    // 将 yyyy-MM-dd 转为去掉月、日前导零的 yyyy-M-d
    private String changeData(String everyData) {
        // Assumes at least ten characters with the month at index 5–6 and the day at 8–9. Shorter
        // input throws StringIndexOutOfBoundsException. For example, "2019-03-05" gives month "3"
        // and day "5", producing "2019-3-5", while "2019-12-25" is returned unchanged.
        if (everyData.substring(5, 6).equals("0")) {
            month = everyData.substring(6, 7);
        } else {
            month = everyData.substring(5, 7);
        }
        if (everyData.substring(8, 9).equals("0")) {
            day = everyData.substring(9, 10);
        } else {
            day = everyData.substring(8, 10);
        }
        everyData = everyData.substring(0, 5) + month + "-" + day;
        return everyData;
    }

}
