/*
 * Shows one class's attendance for a single day, split into three groups: signed in, not signed in
 * and on leave. initData creates the three grid adapters and loads today through
 * getClassStatusRequest; a successful reply reaches getClassStatusRequestSuccess, which swaps in
 * the three lists, shows the not-signed-in group through updateData and fills in the counts.
 * Tapping a count header sets `tag` and the grid adapter together, and tapping a grid cell opens a
 * popup chosen by `tag` that can place a phone call, mark a leave or cancel one. Marking a leave
 * or cancelling one reloads the day held in mDate. The calendar pager is opened and closed by a
 * toggle, and picking a day sets mDate, reloads that day and closes the calendar.
 */
package com.bravolio.teacher.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.adapter.KaoQinAdapter;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.module.homefragment.myattendance.AttendanceCustomDayView;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.CancelQinjiaApi;
import com.bravolio.teacher.retrofit.api.ClassStatusApi;
import com.bravolio.teacher.retrofit.api.StudentHappyApi;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.retrofit.bean.ProClassDaysClassStatusInfo;
import com.bravolio.teacher.util.DateUtil;
import com.bravolio.teacher.widgets.MyGridView;
import com.bravolio.teacher.widgets.SelectPicPopupWindow;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AttendanceActivity extends AppActivity {

    /**
     * Log tag used by the page-change and date-selection listeners.
     */
    private static final String TAG = "AttendanceActivity";
    /**
     * 0: calendar closed, 1: calendar open
     **/
    private int mTag = 0;
    /**
     * The three group lists are replaced as a whole by getClassStatusRequestSuccess. A grid
     * position indexes into whichever of them matches `tag`.
     */
    private List<ProClassDaysClassStatusInfo.UnsigninStudentsEntity> weidaostudentslist = new ArrayList<>();
    private List<ProClassDaysClassStatusInfo.HappyStudentsEntity> qingjiastudentslist = new ArrayList<>();
    private List<ProClassDaysClassStatusInfo.ClassStuEntity> yidaostudentslist = new ArrayList<>();
    /**
     * Selects the group in the grid: 1 is signed in, 2 is not signed in and 3 is on leave. It
     * starts at 2 to match what updateData shows. The item-click handler reads it to pick a list,
     * so it must change together with the adapter set on kaoqin_gv.
     */
    public int tag = 2;
    /**
     * Set when an on-leave student is tapped, and read by the cancel action in qjDialog.
     */
    private String studentid;

    /**
     * Set when a not-signed-in student is tapped, and read by the mark-leave action in wdDialog.
     */
    private String wstudentid;

    /**
     * Holds the tapped on-leave entry's time as text. The cancel request sends mDate, not this
     * value.
     */
    private String date;
    /**
     * Follows the pager's selected position through onPageSelected.
     */
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    /**
     * Refreshed from the calendar adapter on every page change, so the page index can be mapped to
     * a Calendar page.
     */
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    AttendanceCustomDayView customDayView;
    private CalendarViewAdapter calendarAdapter;
    /**
     * The month shown in the header while the calendar is open. It is set at start-up, on each
     * page change and when a day is picked.
     */
    private CalendarDate currentDate;

    /**
     * The day that is loaded, sent with leave requests and passed to the detail screen. It starts
     * as today and becomes the selected day, in the same yyyy-MM-dd form, once a day is picked.
     */
    private String mDate = DateUtil.getDateY(System.currentTimeMillis());

    /**
     * Must be assigned by inListener before initCalendarView hands it to the CalendarViewAdapter,
     * because the adapter receives the reference at construction.
     */
    private OnSelectDateListener onSelectDateListener;
    @BindView(R.id.ll_attendance_person_num)
    LinearLayout ll_attendance_person_num;
    @BindView(R.id.tv_attendance_tag)
    TextView mTvAttendanceTag;
    @BindView(R.id.tv_content_day)
    TextView mTvPersonNum;
    @BindView(R.id.prevMonth)
    ImageView mIvPrevMonth;
    @BindView(R.id.nextMonth)
    ImageView mIvNextMonth;
    @BindView(R.id.currentMonth_Year)
    TextView mCurrentMothYear;
    @BindView(R.id.iv_control_cander)
    ImageView mIvControlCander;
    @BindView(R.id.ll_control_date)
    LinearLayout ll_control_date;
    @BindView(R.id.calendar_view)
    MonthPager monthPager;
    @BindView(R.id.kaoqin_gv)
    MyGridView kaoqin_gv;
    /**
     * Each group has its own adapter, which is reused; resetData gives it its group number and
     * only its own list.
     */
    private KaoQinAdapter yidaoAdapter;
    @BindView(R.id.qingjiarenshu)
    TextView qingjiarenshu;
    private KaoQinAdapter weidaoAdapter;
    private KaoQinAdapter qingjiaAdapter;
    /**
     * Holds the most recently opened popup. Every popup click handler dismisses through this
     * field.
     */
    private SelectPicPopupWindow showPopupWindow;
    /**
     * Created in initData and used to ask for CALL_PHONE before a call is placed.
     */
    private RxPermissions rxPermissions;
    @BindView(R.id.tv_qing)
    TextView tv_qing;
    @BindView(R.id.tv_yidaorenshu)
    TextView tv_yidaorenshu;
    @BindView(R.id.tv_yi)
    TextView tv_yi;
    @BindView(R.id.tv_weidaorenshu)
    TextView tv_weidaorenshu;
    @BindView(R.id.tv_wei)
    TextView tv_wei;

    @Override
    public int setLayoutResID() {
        return R.layout.out_in_state;
    }

    @Override
    public void onRoot(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A transparent selector stops tapped cells from showing the default highlight.
        kaoqin_gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // initCurrentDate must run first, since it creates the date listener that initCalendarView
        // passes on.
        initCurrentDate();
        initCalendarView();
        // The position is looked up in the list chosen by `tag`. If the grid showed a different
        // group, the wrong student would be used or the index could fall out of range.
        kaoqin_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (tag) {
                    case 1:
                        // A signed-in student only gets the call popup, using the student's own
                        // tel.
                        ydDialog(view, yidaostudentslist.get(position).getTel());
                        break;
                    case 2:
                        // The id is stored as text for the leave request, and the number called is
                        // the guardian contact.
                        wstudentid = weidaostudentslist.get(position).getStudentid() + "";
                        wdDialog(view, weidaostudentslist.get(position).getGuardianContact());
                        break;
                    case 3:
                        // For an on-leave student, the cancel popup needs studentid, and its call
                        // option uses the entry's tel.
                        date = qingjiastudentslist.get(position).getTime() + "";
                        studentid = qingjiastudentslist.get(position).getStudentid() + "";
                        System.out.println("ALEX " + date);
                        qjDialog(view, qingjiastudentslist.get(position).getTel());
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        setTitle("出入动态", 0);
        rxPermissions = new RxPermissions(this);

        // The adapters start with no data; each is filled through resetData when its group is
        // shown.
        yidaoAdapter = new KaoQinAdapter(null, null, null, this);
        weidaoAdapter = new KaoQinAdapter(null, null, null, this);
        qingjiaAdapter = new KaoQinAdapter(null, null, null, this);
        // Loads the class's status for the starting mDate, which is today.
        getClassStatusRequest(User.getClassId(), mDate);
    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_control_cander, R.id.nextMonth, R.id.iv_attendance_detail, R.id.prevMonth, R.id.ll_yidaorenshu
            , R.id.ll_qingjiarenshu, R.id.ll_weidaorenshu})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.prevMonth:
                // Moving the pager one page back or forward changes the month, and onPageSelected
                // then updates the header.
                monthPager.setCurrentItem(monthPager.getCurrentPosition() - 1);
                break;
            case R.id.nextMonth:
                monthPager.setCurrentItem(monthPager.getCurrentPosition() + 1);
                break;
            case R.id.iv_attendance_detail:
                // The detail screen gets the loaded day, not the month being browsed.
                Intent intent=new Intent(this,KaoQinDetailActivity.class);
                intent.putExtra("date",mDate);
              startActivity(intent);
                break;
            case R.id.iv_control_cander:
                // mTag chooses the direction of the toggle, so each click opens or closes the
                // calendar in turn.
                if (mTag == 0) {
                    openCalendarView();
                } else if (mTag == 1) {
                    closeCalendarView();
                }
                break;
            case R.id.ll_yidaorenshu:
                // `tag` is set before the adapter is swapped so that later cell taps index the
                // same list the grid shows.
                tag = 1;
                setBackGroundColor(1);
                yidaoAdapter.resetData(1, yidaostudentslist, null, null);
                kaoqin_gv.setAdapter(yidaoAdapter);
                break;
            case R.id.ll_weidaorenshu:
                tag = 2;
                setBackGroundColor(2);
                weidaoAdapter.resetData(2, null, weidaostudentslist, null);
                kaoqin_gv.setAdapter(weidaoAdapter);
                break;
            case R.id.ll_qingjiarenshu:
                tag = 3;
                setBackGroundColor(3);
                qingjiaAdapter.resetData(3, null, null, qingjiastudentslist);
                kaoqin_gv.setAdapter(qingjiaAdapter);
                break;

            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void openCalendarView() {
        // Hides the counts and the grid so that the month pager takes their place.
        mTvAttendanceTag.setVisibility(View.GONE);
        ll_attendance_person_num.setVisibility(View.GONE);
        kaoqin_gv.setVisibility(View.GONE);
        ll_control_date.setVisibility(View.VISIBLE);
        mIvNextMonth.setVisibility(View.VISIBLE);
        mIvPrevMonth.setVisibility(View.VISIBLE);
        monthPager.setVisibility(View.VISIBLE);
        mIvControlCander.setImageResource(R.mipmap.cander_up);
        // While browsing, the header shows only the year and month of currentDate.
        mCurrentMothYear.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
        mTag = 1;
    }

    /**
     * Restores the counts and grid and hides the pager. The header again shows the loaded day
     * (mDate), whichever month was browsed.
     */
    private void closeCalendarView() {

        mTvAttendanceTag.setVisibility(View.VISIBLE);
        ll_attendance_person_num.setVisibility(View.VISIBLE);
        kaoqin_gv.setVisibility(View.VISIBLE);
        ll_control_date.setVisibility(View.GONE);
        mIvNextMonth.setVisibility(View.INVISIBLE);
        mIvPrevMonth.setVisibility(View.INVISIBLE);
        monthPager.setVisibility(View.GONE);
        mIvControlCander.setImageResource(R.mipmap.cander_down);
        // The regex drops a leading zero from the month and day parts. For example, a month part
        // of 03 shows as 3 and a day part of 10 stays 10, each followed by its unit character.
        mCurrentMothYear.setText(mDate.replaceFirst("(\\d+)-0?(\\d+)-0?(\\d+)", "$1年$2月$3日"));
        mTag = 0;
    }

    private void initCurrentDate() {
        // Must come before currentDate and the adapter are used, because it assigns
        // onSelectDateListener.
        inListener();
        currentDate = new CalendarDate();
        // At start-up the header shows the full day, which matches the initial mDate.
        mCurrentMothYear.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月" + currentDate.getDay() + "日");
    }

    private void initCalendarView() {
        // Builds the day cells from the custom_day layout.
        customDayView = new AttendanceCustomDayView(this, R.layout.custom_day);
        // The adapter lays days out as whole months and reports picks to onSelectDateListener.
        calendarAdapter = new CalendarViewAdapter(
                this,
                onSelectDateListener,
                CalendarAttr.CalendayType.MONTH,
                customDayView);
        initMonthPager();
    }

    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        // Starts on the page for the current month, the same index that mCurrentPage starts at.
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages as they slide. Opacity is sqrt(1-|position|): at 0 it is 1, at 0.75
                // it is sqrt(0.25)=0.5, and fully off screen it is 0.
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
                // The pager position is mapped onto the adapter's reusable pages by taking it
                // modulo their count. With 3 pages, position 7 uses index 1.
                if (currentCalendars.get(position % currentCalendars.size()) instanceof Calendar) {
                    // The page's seed date gives the month for the header. mDate is left
                    // unchanged, so the loaded day stays the same.
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    currentDate = date;
                    mCurrentMothYear.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Creates the listener for date selection in the calendar.
     */
    private void inListener() {

        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                Log.i(TAG, "onSelectDate: date = " + date);
                // Zero-pads month and day, so month 3 and day 7 become 03 and 07, giving the same
                // form as the initial mDate.
                mDate = String.format("%d-%02d-%02d", date.getYear(), date.getMonth(), date.getDay());
                // The order here matters. The reload uses the new mDate. refreshClickDate stores
                // the picked month for the next time the calendar opens. closeCalendarView then
                // replaces the header text with the picked day.
                getClassStatusRequest(User.getClassId(), mDate);
                refreshClickDate(date);
                closeCalendarView();
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                // Tapping a day from a neighbouring month moves the pager by that month offset.
                monthPager.selectOtherMonth(offset);
            }
        };


    }

    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
        mCurrentMothYear.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
    }

    public void getClassStatusRequest(String classid, String date) {
        // The loading indicator is dismissed in onComplete or onError, including when a reply with
        // a non-zero code is ignored.
        showLoading();
        ClassStatusApi api = RetrofitManager.getBaseRet().create(ClassStatusApi.class);
        Observable<ProClassDaysClassStatusInfo> observable = api.getClassStatus(classid, date);
        // The request runs on an IO thread and its result is delivered on the main thread, where
        // the views are changed.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProClassDaysClassStatusInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept in the base class's composite, so that the request can be disposed
                        // together with the screen's others.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProClassDaysClassStatusInfo body) {
                        // A null body or a non-zero code is dropped without a message, and the
                        // grid keeps the previous data.
                        if (body != null)
                            if (body.getCode() == 0)
                                getClassStatusRequestSuccess(body);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissLoading();
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    public void postStudentHappyRequest(String date, String enddate, String userid, String reason, String studentid) {
        // Marks a student on leave from date to enddate, for the given teacher user and reason.
        showLoading(getString(R.string.request_server));
        StudentHappyApi api = RetrofitManager.getBaseRet().create(StudentHappyApi.class);
        Observable<ProBaseInfo> observable = api.postStudentHappy(date, enddate, userid, reason, studentid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProBaseInfo body) {
                        // Only code 0 counts as success. Any other code, or a null body, shows the
                        // failure message and does not reload.
                        if (body != null && body.getCode() == 0) {
                            showShortSafe("请假成功");
                            // The reload moves the student into the on-leave list and updates the
                            // counts.
                            getClassStatusRequest(User.getClassId(), mDate);

                        } else {
                            showShortSafe("请假失败");
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissLoading();
                        // Errors are reported with the same failure text that a rejected reply
                        // shows.
                        rxJavaOnError(e, "请假失败");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Cancels a student's leave for one day.
     */
    public void postCancelLeaveRequest(String studentid, String date) {
        showLoading(getString(R.string.request_server));
        CancelQinjiaApi api = RetrofitManager.getBaseRet().create(CancelQinjiaApi.class);
        Observable<ProBaseInfo> observable = api.postCancelQinjia(studentid, date);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProBaseInfo body) {
                        if (body != null && body.getCode() == 0) {
                            showShortSafe("撤销请假成功");
                            // Success hands over to postCancelLeaveRequestSuccess, which switches
                            // the grid and reloads the day.
                            postCancelLeaveRequestSuccess();
                        } else {
                            showShortSafe("撤销请假失败");
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissLoading();
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }


    /**
     * Colours the two labels of the chosen group with main_color and the other four black. Any
     * value other than 1, 2 or 3 leaves the colours unchanged.
     */
    private void setBackGroundColor(int tag) {
        switch (tag) {
            case 1:
                tv_yidaorenshu.setTextColor(getResources().getColor(R.color.main_color));
                tv_yi.setTextColor(getResources().getColor(R.color.main_color));
                tv_weidaorenshu.setTextColor(Color.BLACK);
                tv_wei.setTextColor(Color.BLACK);
                qingjiarenshu.setTextColor(Color.BLACK);
                tv_qing.setTextColor(Color.BLACK);
                break;
            case 2:
                tv_yidaorenshu.setTextColor(Color.BLACK);
                tv_yi.setTextColor(Color.BLACK);
                tv_weidaorenshu.setTextColor(getResources().getColor(R.color.main_color));
                tv_wei.setTextColor(getResources().getColor(R.color.main_color));
                qingjiarenshu.setTextColor(Color.BLACK);
                tv_qing.setTextColor(Color.BLACK);
                break;
            case 3:
                tv_yidaorenshu.setTextColor(Color.BLACK);
                tv_yi.setTextColor(Color.BLACK);
                tv_weidaorenshu.setTextColor(Color.BLACK);
                tv_wei.setTextColor(Color.BLACK);
                qingjiarenshu.setTextColor(getResources().getColor(R.color.main_color));
                tv_qing.setTextColor(getResources().getColor(R.color.main_color));
                break;

        }
    }

    /**
     * The popup for a signed-in student: its only visible actions are calling the given number and
     * cancelling.
     */
    private void ydDialog(View v, final String ydTel) {
        showPopupWindow = new SelectPicPopupWindow(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            // call
                            case R.id.tv_video_babydiary_delete:
                                // With a null number, the call action only dismisses the popup.
                                if (ydTel != null) {
                                    // The call intent starts only after CALL_PHONE has been
                                    // granted through rxPermissions.
                                    requestPermissions(rxPermissions, new GrantedPermissions() {
                                        @Override
                                        public void grantedPermissions() {
                                            Intent intent = new Intent(Intent.ACTION_CALL);
                                            Uri data = Uri.parse("tel:" + ydTel);
                                            intent.setData(data);
                                            startActivity(intent);
                                        }
                                    }, Manifest.permission.CALL_PHONE);
                                }
                                // The popup is dismissed at once, without waiting for the
                                // permission result.
                                showPopupWindow.dismiss();
                                break;
                            // cancel
                            case R.id.tv_video_babydiary_cancle:
                                showPopupWindow.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
        // Rows set to GONE are hidden, so only the call row is offered.
        showPopupWindow.settTextZero("", R.color.tv_hint, View.GONE);
        showPopupWindow.settTextOne("修改", R.color.tv_hint, View.GONE);
        showPopupWindow.settTextTwo("呼叫", R.color.tv_hint, View.VISIBLE);
        showPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * The popup for a not-signed-in student offers marking a leave or calling the guardian
     * contact.
     */
    private void wdDialog(View v, final String wtel) {
        showPopupWindow = new SelectPicPopupWindow(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            // mark as on leave
                            case R.id.tv_video_babydiary_share:
                                // Uses wstudentid, which was set when the cell was tapped. Start
                                // and end are both mDate, so the leave covers only the loaded day,
                                // with a fixed reason text.
                                postStudentHappyRequest(mDate, mDate, User.getUserId(), "标记请假", wstudentid);
                                showPopupWindow.dismiss();
                                break;
                            // call
                            case R.id.tv_video_babydiary_delete:
                                if (wtel != null) {

                                    // The guardian contact is dialled only after CALL_PHONE has
                                    // been granted.
                                    requestPermissions(rxPermissions, new GrantedPermissions() {
                                        @Override
                                        public void grantedPermissions() {
                                            Intent intent = new Intent(Intent.ACTION_CALL);
                                            Uri data = Uri.parse("tel:" + wtel);
                                            intent.setData(data);
                                            startActivity(intent);
                                        }
                                    }, Manifest.permission.CALL_PHONE);
                                }
                                showPopupWindow.dismiss();
                                break;
                            // cancel
                            case R.id.tv_video_babydiary_cancle:
                                showPopupWindow.dismiss();
                                break;
                            default:
                                break;
                        }

                    }
                });
        // The leave and call rows are shown and the remaining row is hidden.
        showPopupWindow.settTextZero("", R.color.tv_hint, View.GONE);
        showPopupWindow.settTextOne("请假", R.color.tv_hint, View.VISIBLE);
        showPopupWindow.settTextTwo("呼叫", R.color.tv_hint, View.VISIBLE);
        showPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Shows the dialog for a student on leave: cancel the leave or call.
     */

    protected void qjDialog(View v, final String tel) {

        // Cancel and call act on values captured when the cell was tapped: the studentid field and
        // the tel argument.
        showPopupWindow = new SelectPicPopupWindow(this,

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            // cancel the leave
                            case R.id.tv_video_babydiary_share:
                                // The cancel request sends the loaded day, mDate, along with the
                                // student id.
                                postCancelLeaveRequest(studentid, mDate);
                                showPopupWindow.dismiss();
                                break;
                            // call
                            case R.id.tv_video_babydiary_delete:
                                if (tel != null) {
                                    // The call intent starts only after CALL_PHONE has been
                                    // granted, and a null tel skips the call.
                                    requestPermissions(rxPermissions, new GrantedPermissions() {
                                        @Override
                                        public void grantedPermissions() {
                                            Intent intent = new Intent(Intent.ACTION_CALL);
                                            Uri data = Uri.parse("tel:" + tel);
                                            intent.setData(data);
                                            startActivity(intent);
                                        }
                                    }, Manifest.permission.CALL_PHONE);
                                }
                                showPopupWindow.dismiss();
                                break;
                            // cancel
                            case R.id.tv_video_babydiary_cancle:
                                showPopupWindow.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
        // The cancel and call rows are shown and the remaining row is hidden.
        showPopupWindow.settTextZero("", R.color.tv_hint, View.GONE);
        showPopupWindow.settTextOne("撤销", R.color.tv_hint, View.VISIBLE);
        showPopupWindow.settTextTwo("呼叫", R.color.tv_hint, View.VISIBLE);
        showPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Always switches to the not-signed-in group, whatever group was shown before, and keeps
     * `tag`, the adapter and the label colours in step.
     */
    public void updateData() {
        tag = 2;
        weidaoAdapter.resetData(2, null, weidaostudentslist, null);
        kaoqin_gv.setAdapter(weidaoAdapter);
        setBackGroundColor(2);

    }

    /**
     * Signed in is total minus leave minus not signed in. For example, total 30 with 2 on leave
     * and 5 not signed in gives 23, which is shown in both tv_yi and mTvPersonNum. classname is
     * not displayed, and if the two lists together exceed total the number shown is negative.
     */
    public void studentsAttendance(String classname, int total, int happyStudents, int unsigninStudents) {
        tv_qing.setText(happyStudents + "");
        tv_wei.setText(unsigninStudents + "");
        int yidaorenshu = total - happyStudents - unsigninStudents;
        tv_yi.setText(yidaorenshu + "");
        mTvPersonNum.setText(yidaorenshu + "");
    }

    public void getClassStatusRequestSuccess(ProClassDaysClassStatusInfo info) {
        // The previous list objects are emptied before the fields point to the server's new lists.
        weidaostudentslist.clear();
        qingjiastudentslist.clear();
        yidaostudentslist.clear();
        weidaostudentslist = info.getUnsigninStudents();
        qingjiastudentslist = info.getHappyStudents();
        yidaostudentslist = info.getClassStu();

        // Runs before the counts are set, so each reload returns the grid to the not-signed-in
        // group.
        updateData();

        String classname = info.getClassname();
        int total = info.getTotal();
        // The counts come from list sizes, so both lists must be non-null here.
        int happyStudents = info.getHappyStudents().size();
        int unsigninStudents = info.getUnsigninStudents().size();
        studentsAttendance(classname, total, happyStudents, unsigninStudents);
    }

    public void postCancelLeaveRequestSuccess() {
        // Shows the not-signed-in group now, as the reload does, so tag and grid still match if
        // the reload fails.
        updateData();
        // The reload brings back the day's lists and counts with the cancelled student no longer
        // on leave.
        getClassStatusRequest(User.getClassId(), mDate);
    }
}
