/*
 * Shows one class's attendance for a single day and lets the teacher open a per-student breakdown
 * of six clock times. initData takes the day from the "date" intent extra and the class from User,
 * shows a loading indicator and calls getKqListRequest. That request fetches the list off the main
 * thread and delivers it on the main thread. A response with code 0 goes to
 * getKqListRequestSuccess, which stores the students in stuEntityList and builds the list adapter
 * from them. The row-click dialog reads that same stored list, so it has rows to act on only after
 * a successful, non-empty response has set the adapter.
 */
package com.bravolio.teacher.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.base.CommonBaseAdapter;
import com.bravolio.teacher.base.ViewHolder;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.KqListApi;
import com.bravolio.teacher.retrofit.bean.ProKqListInfo;
import com.bravolio.teacher.util.DateUtil;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class KaoQinDetailActivity extends AppActivity {

    @BindView(R.id.lv)
    ListView lv;

    /**
     * Day string from the intent, passed unchanged to the server request.
     */
    private String date;
    /**
     * Students from the last code-0 response; null until then, and shared by the adapter rows and
     * the click dialog, so both index the same list by row position.
     */
    private List<ProKqListInfo.StuEntity> stuEntityList;
    private CommonBaseAdapter<ProKqListInfo.StuEntity> adapter;

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_kaoqindetail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        date = getIntent().getStringExtra("date");
        String className = User.getClassName();
        // Keeps only the text after the last "-": "School-Grade1-Class2" becomes "Class2"; with no
        // "-", lastIndexOf gives -1, the start index becomes 0 and the whole name is kept.
        className = className.substring(className.lastIndexOf("-") + 1);
        setTitle(className + "考勤详情", 0);
        // Dismissed in onComplete once the request finishes without error.
        showLoading();
        getKqListRequest(User.getClassId(), date);
    }

    @Override
    public void initListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A fresh dialog is inflated on every tap; touching outside it closes it.
                Dialog dialog = new Dialog(KaoQinDetailActivity.this, R.style.ActionSheetDialogStyle);
                View contentView = LayoutInflater.from(KaoQinDetailActivity.this).inflate(R.layout.dialog_show_time, null);
                dialog.setContentView(contentView);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                // time_1 to time_6 are filled from getTime1 to getTime6 of the tapped student, in
                // that order.
                LinearLayout table_time_show_view = (LinearLayout) contentView.findViewById(R.id.table_time_show);
                TextView tv_sc_sx = (TextView) table_time_show_view.findViewById(R.id.time_1);
                TextView tv_xc_sx = (TextView) table_time_show_view.findViewById(R.id.time_2);
                TextView tv_ry = (TextView) table_time_show_view.findViewById(R.id.time_3);
                TextView tv_cy = (TextView) table_time_show_view.findViewById(R.id.time_4);
                TextView tv_sc_fx = (TextView) table_time_show_view.findViewById(R.id.time_5);
                TextView tv_xc_fx = (TextView) table_time_show_view.findViewById(R.id.time_6);
                // Each slot shows a time only when flag is 1 and the value is non-zero; a student
                // with flag 0 or 2, or a zero time, gets "未打卡" there, so a student on leave shows
                // all six slots as not clocked.
                if (stuEntityList.get(position).getFlag() == 1 && stuEntityList.get(position).getTime1() != 0) {
                    tv_sc_sx.setText(DateUtil.formatCurDate_hm(stuEntityList.get(position).getTime1()));
                } else {
                    tv_sc_sx.setText("未打卡");
                }
                if (stuEntityList.get(position).getFlag() == 1 && stuEntityList.get(position).getTime2() != 0) {
                    tv_xc_sx.setText(DateUtil.formatCurDate_hm(stuEntityList.get(position).getTime2()));
                } else {
                    tv_xc_sx.setText("未打卡");
                }
                if (stuEntityList.get(position).getFlag() == 1 && stuEntityList.get(position).getTime3() != 0) {
                    tv_ry.setText(DateUtil.formatCurDate_hm(stuEntityList.get(position).getTime3()));
                } else {
                    tv_ry.setText("未打卡");
                }
                if (stuEntityList.get(position).getFlag() == 1 && stuEntityList.get(position).getTime4() != 0) {
                    tv_cy.setText(DateUtil.formatCurDate_hm(stuEntityList.get(position).getTime4()));
                } else {
                    tv_cy.setText("未打卡");
                }
                if (stuEntityList.get(position).getFlag() == 1 && stuEntityList.get(position).getTime5() != 0) {
                    tv_sc_fx.setText(DateUtil.formatCurDate_hm(stuEntityList.get(position).getTime5()));
                } else {
                    tv_sc_fx.setText("未打卡");
                }
                if (stuEntityList.get(position).getFlag() == 1 && stuEntityList.get(position).getTime6() != 0) {
                    tv_xc_fx.setText(DateUtil.formatCurDate_hm(stuEntityList.get(position).getTime6()));
                } else {
                    tv_xc_fx.setText("未打卡");
                }
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void getKqListRequest(String classid, String date) {
        KqListApi api = RetrofitManager.getBaseRet().create(KqListApi.class);
        Observable<ProKqListInfo> observable = api.getKqList(classid, date);
        observable.subscribeOn(Schedulers.io())                                 //指定subscribe()发生在IO线程
                .observeOn(AndroidSchedulers.mainThread())                      //指定Subscriber的回调发生在主线程
                .subscribe(new Observer<ProKqListInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept in the compositeDisposable shared with the base activity, so this
                        // request can be disposed together with the activity's other
                        // subscriptions.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProKqListInfo body) {
                        // Only code 0 updates the screen; a null body or any other code is dropped
                        // without a message, and onComplete still hides the loading indicator.
                        if (body != null && body.getCode() == 0) {
                            getKqListRequestSuccess(body.getStu());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // RxJava does not call onComplete after onError, so dismissLoading below
                        // does not run on this path; handling is left to rxJavaOnError.
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    public void getKqListRequestSuccess(List<ProKqListInfo.StuEntity> stuEntityList) {
        // Stored even when null or empty; in that case no adapter is set, so the list stays as it
        // was.
        this.stuEntityList = stuEntityList;
        if (stuEntityList != null && stuEntityList.size() != 0) {
            // convert reads the method's parameter, which is the same list just stored in the
            // field.
            adapter = new CommonBaseAdapter<ProKqListInfo.StuEntity>(this, stuEntityList, R.layout.item_kaoqindetail) {
                @Override
                public void convert(ViewHolder holder, int position) {
                    // The avatar URL is RetrofitManager.IMG_BASE followed by the student's logo
                    // path, loaded at 80 by 80; a failed load shows the class icon resource
                    // instead.
                    Glide.with(KaoQinDetailActivity.this)
                            .load(RetrofitManager.IMG_BASE + stuEntityList.get(position).getLogo())
                            .error(R.mipmap.iconfont_banji)
                            .override(80, 80)
                            .into((ImageView) holder.getView(R.id.civ_touxiang));
                    // A null or empty name is shown as "匿名用户".
                    if (!TextUtils.isEmpty(stuEntityList.get(position).getName())) {
                        holder.setText(R.id.tv_name, stuEntityList.get(position).getName());
                    } else {
                        holder.setText(R.id.tv_name, "匿名用户");
                    }
                    TextView tv_flag = (TextView) holder.getView(R.id.tv_flag);
                    // Flag 0 shows "未打卡" in the title color, 1 shows "已打卡" and 2 shows "请假" in the
                    // main color; any other value sets nothing on tv_flag.
                    switch (stuEntityList.get(position).getFlag()){
                        case 0:
                            tv_flag.setTextColor(ContextCompat.getColor(activity, R.color.text_zhubiaoti));
                            tv_flag.setText("未打卡");
                            break;
                        case 1:
                            tv_flag.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                            tv_flag.setText("已打卡");
                            break;
                        case 2:
                            tv_flag.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                            tv_flag.setText("请假");
                            break;
                    }
                    TextView tv_ry = (TextView) holder.getView(R.id.tv_ry);
                    // Same rule as the dialog: time3 goes to tv_ry and time4 to tv_cy only for
                    // flag 1 with a non-zero value, otherwise "无" in the title color.
                    if (stuEntityList.get(position).getFlag() == 1 && stuEntityList.get(position).getTime3() != 0) {
                        tv_ry.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                        tv_ry.setText(DateUtil.formatCurDate_hm(stuEntityList.get(position).getTime3()));
                    } else {
                        tv_ry.setTextColor(ContextCompat.getColor(activity, R.color.text_zhubiaoti));
                        tv_ry.setText("无");
                    }
                    TextView tv_cy = (TextView) holder.getView(R.id.tv_cy);
                    if (stuEntityList.get(position).getFlag() == 1 && stuEntityList.get(position).getTime4() != 0) {
                        tv_cy.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                        tv_cy.setText(DateUtil.formatCurDate_hm(stuEntityList.get(position).getTime4()));
                    } else {
                        tv_cy.setTextColor(ContextCompat.getColor(activity, R.color.text_zhubiaoti));
                        tv_cy.setText("无");
                    }
                }
            };
            // Each successful response replaces the adapter rather than updating the old one.
            lv.setAdapter(adapter);
        }
    }
}
