/*
 * Collects a leave request with a start date, an end date and a reason, and submits it to the
 * server. Both dates start as today, and each can be replaced through a date-only picker. The
 * confirm button parses the displayed texts with dateFormat to check their order, then checks the
 * reason, shows a loading indicator and calls postTeacherHappyRequest. That request runs on an IO
 * thread, and the reply code, handled on the main thread, decides the message and whether the
 * screen closes.
 */
package com.bravolio.teacher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.TeacherHappyApi;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.util.DateUtil;
import com.bravolio.teacher.util.TimeUtils;
import com.bigkoo.pickerview.TimePickerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LeaveActivity extends AppActivity {

    @BindView(R.id.tv_apply_leave)
    TextView tv_start_time;
    @BindView(R.id.tv_apply_leave_endate)
    TextView tv_end_time;
    @BindView(R.id.editText_reason)
    EditText et_reason;

    /**
     * Pattern used to parse the displayed dates back to milliseconds, so the order check relies on
     * the shown texts being in yyyy-MM-dd form.
     */
    private DateFormat dateFormat;

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_leave;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        setTitle("请假");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        tv_start_time.setText(DateUtil.formatCurDate_nyr());
        tv_end_time.setText(DateUtil.formatCurDate_nyr());
    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_apply_leave_date, R.id.iv_apply_leave_enddate, R.id.iv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_apply_leave_date:
                // The six flags select the year, month, day, hour, minute and second columns; only
                // the date columns are shown.
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_start_time.setText(DateUtil.formatDate_ymd(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                // The picker opens on today, not on the date currently shown.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
            case R.id.iv_apply_leave_enddate:
                TimePickerView pvTime2 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_end_time.setText(DateUtil.formatDate_ymd(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pvTime2.setDate(Calendar.getInstance());
                pvTime2.show();
                break;

            case R.id.iv_sure:
                // Only an end before the start is refused, so a one-day leave with equal dates
                // passes.
                long endTime = TimeUtils.string2Millis(tv_end_time.getText().toString(), dateFormat);
                long startTime = TimeUtils.string2Millis(tv_start_time.getText().toString(), dateFormat);
                if (endTime < startTime) {
                    showShortSafe("结束时间不能小于开始时间");
                } else if (TextUtils.isEmpty(et_reason.getText().toString().trim())) {
                    showShortSafe("请假原因不能为空");
                } else if (containsEmoji(et_reason.getText().toString().trim())) {
                    showShortSafe("请假原因不能包含表情");
                } else {
                    // Dismissed in onComplete once the request finishes without error.
                    showLoading(getString(R.string.request_server));
                    // Dates go to the server as the displayed text, not as the parsed
                    // milliseconds.
                    postTeacherHappyRequest(User.getUserId(), User.getTeacherId(), tv_start_time.getText().toString(), tv_end_time.getText().toString(), et_reason.getText().toString());
                }
                break;
        }
    }

    public void postTeacherHappyRequest(String userid, String teacherid, String date, String enddate, String reason) {
        TeacherHappyApi api = RetrofitManager.getBaseRet().create(TeacherHappyApi.class);
        Observable<ProBaseInfo> observable = api.postTeacherHappy(userid, teacherid, date, enddate, reason);
        observable.subscribeOn(Schedulers.io())                                 //指定subscribe()发生在IO线程
                .observeOn(AndroidSchedulers.mainThread())                      //指定Subscriber的回调发生在主线程
                .subscribe(new Observer<ProBaseInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept in the compositeDisposable shared with the base activity.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProBaseInfo body) {
                        // Code 0 reports success and closes the screen; code 2 means leave was
                        // already requested and the form stays open; a null body or any other code
                        // shows a failure message.
                        if (body != null && body.getCode() == 0) {
                            showShortSafe("请假成功");
                            finish();
                        } else if (body != null && body.getCode() == 2) {
                            showShortSafe("已经请假了");
                        } else {
                            showShortSafe("请假失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // RxJava does not call onComplete after onError, so dismissLoading does
                        // not run on this path.
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

}
