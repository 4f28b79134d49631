/*
 * Collects a new student's details for the current class, then submits them to the server. Most
 * rows open a separate editing screen with a type tag and request code 1. That screen answers with
 * its own result code and extra key, which `onActivityResult` uses to fill the matching text view.
 * The birthday is picked inline with a date-only picker. The confirm button checks the starred
 * fields and posts everything through `StudentAddApi` off the main thread. On success it
 * broadcasts a refresh event over EventBus and closes.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.StudentAddApi;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.util.DateUtil;
import com.bigkoo.pickerview.TimePickerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class AddStudentActivity extends AppActivity {
    /**
     * Server form of the guardian-is-teacher choice: "1" for yes, "0" for no, or the raw returned
     * text if it is neither.
     */
    private String mEdtStringIsTeacher;
    /**
     * Server form of the sex choice: "1" for male, "0" for female; it is sent instead of the
     * displayed text.
     */
    private String mEdtStringSexy;
    /**
     * Class the student is added to, read once from `User` when the screen loads.
     */
    private String classid;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sexy)
    TextView tv_sexy;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_nation)
    TextView tv_nation;
    @BindView(R.id.tv_register_address)
    TextView tv_register_address;
    @BindView(R.id.tv_home_address)
    TextView tv_home_address;
    @BindView(R.id.tv_guardian_name)
    TextView tv_guardian_name;
    @BindView(R.id.tv_guardian_telephone)
    TextView tv_guardian_telephone;
    @BindView(R.id.tv_guardian_isteacher)
    TextView tv_guardian_isteacher;
    @BindView(R.id.tv_work_address)
    TextView tv_work_address;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.relative_iv_name)
    RelativeLayout relative_iv_name;
    @BindView(R.id.relative_iv_baby_sexy)
    RelativeLayout relative_iv_baby_sexy;
    @BindView(R.id.relative_iv_birthday)
    RelativeLayout relative_iv_birthday;
    @BindView(R.id.relative_iv_nation)
    RelativeLayout relative_iv_nation;
    @BindView(R.id.relative_iv_home_address)
    RelativeLayout relative_iv_home_address;
    @BindView(R.id.relative_iv_register_address)
    RelativeLayout relative_iv_register_address;
    @BindView(R.id.relative_iv_guardian_name)
    RelativeLayout relative_iv_guardian_name;
    @BindView(R.id.relative_iv_guardian_telephone)
    RelativeLayout relative_iv_guardian_telephone;
    @BindView(R.id.relative_iv_guardian_isteacher)
    RelativeLayout relative_iv_guardian_isteacher;
    @BindView(R.id.relative_iv_work_address)
    RelativeLayout relative_iv_work_address;
    @BindView(R.id.relative_iv_remark)
    RelativeLayout relative_iv_remark;
    @BindView(R.id.tv_guardianship)
    TextView mTvGuardianship;

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_add_student;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        setTitle("添加学生");
        classid = User.getClassId();
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_back, R.id.iv_sure, R.id.relative_iv_name, R.id.relative_iv_baby_sexy, R.id.relative_iv_birthday,
            R.id.relative_iv_nation, R.id.relative_iv_register_address, R.id.relative_iv_home_address,
            R.id.relative_iv_guardian_name, R.id.relative_iv_guardian_telephone,
            R.id.relative_iv_guardian_isteacher, R.id.relative_iv_work_address, R.id.relative_iv_remark, R.id.rel_guardianship})
    @Override
    public void onClick(View view) {
        // Every row shares request code 1; the answer is told apart by the result code the edit
        // screen returns, not by the request code.
        Intent intent;
        switch (view.getId()) {
            case R.id.rel_guardianship://监护关系
                // Free-text fields go to `EditBabyNameActivity`, and the `edit_string_type` tag
                // tells it which field is being edited. Two-choice fields instead go to
                // `EditBabySexyActivity` with `edit_radiobutton_two_type`.
                intent = new Intent(AddStudentActivity.this, EditBabyNameActivity.class);
                intent.putExtra("edit_string_type","rel_guardianship");
                startActivityForResult(intent, 1);
                break;
            case R.id.relative_iv_name:    //编辑修改名字
                intent = new Intent(AddStudentActivity.this, EditBabyNameActivity.class);
                intent.putExtra("edit_string_type","xingming");
                startActivityForResult(intent, 1);
                break;
            case R.id.relative_iv_baby_sexy:   //编辑修改性别
                intent = new Intent(AddStudentActivity.this, EditBabySexyActivity.class);
                intent.putExtra("edit_radiobutton_two_type","xingbie");
                startActivityForResult(intent, 1);
                break;
            case R.id.relative_iv_birthday://出生日期选择
                // The chosen date is written straight into the birthday view in year-month-day
                // form, so it never passes through `onActivityResult`.
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_birthday.setText(DateUtil.formatDate_ymd(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                // Opens the picker at today's date.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
            case R.id.relative_iv_nation://修改民族
                intent = new Intent(AddStudentActivity.this, EditBabyNameActivity.class);
                intent.putExtra("edit_string_type","minzu");
                startActivityForResult(intent, 1);
                break;
            case R.id.relative_iv_register_address://修改户口地址
                intent = new Intent(AddStudentActivity.this, EditBabyNameActivity.class);
                intent.putExtra("edit_string_type","hukoudizhi");
                startActivityForResult(intent, 1);
                break;
            case R.id.relative_iv_home_address://修改家庭住址
                intent = new Intent(AddStudentActivity.this, EditBabyNameActivity.class);
                intent.putExtra("edit_string_type","jiatingzhuzhi");
                startActivityForResult(intent, 1);
                break;
            case R.id.relative_iv_guardian_name://修改监护人姓名
                intent = new Intent(AddStudentActivity.this, EditBabyNameActivity.class);
                intent.putExtra("edit_string_type","jianhurenxingming");
                startActivityForResult(intent, 1);
                break;
            case R.id.relative_iv_guardian_telephone://修改监护人联系方式
                intent = new Intent(AddStudentActivity.this, EditBabyNameActivity.class);
                intent.putExtra("edit_string_type","jianhurenlianxifangshi");
                startActivityForResult(intent, 1);
                break;
            case R.id.relative_iv_guardian_isteacher://监护人是否是老师
                intent = new Intent(AddStudentActivity.this, EditBabySexyActivity.class);
                intent.putExtra("edit_radiobutton_two_type","jianhurenshifoushilaoshi");
                startActivityForResult(intent, 1);
                break;
            case R.id.relative_iv_work_address://监护人工作单位
                intent = new Intent(AddStudentActivity.this, EditBabyNameActivity.class);
                intent.putExtra("edit_string_type","gongzuodanwei");
                startActivityForResult(intent, 1);
                break;
            case R.id.relative_iv_remark://备注
                intent = new Intent(AddStudentActivity.this, EditBabyNameActivity.class);
                intent.putExtra("edit_string_type","beizhu");
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sure:
                // Seven starred fields must be non-empty: name, sex, birthday, guardian name,
                // guardian phone, guardian-is-teacher and guardianship. Nation, addresses, work
                // unit and remark may be left blank and are then sent as empty strings.
                if (!TextUtils.isEmpty(tv_name.getText().toString()) && !TextUtils.isEmpty(tv_sexy.getText().toString()) && !TextUtils.isEmpty(tv_birthday.getText().toString())
                        && !TextUtils.isEmpty(tv_guardian_name.getText().toString()) && !TextUtils.isEmpty(tv_guardian_telephone.getText().toString())
                        && !TextUtils.isEmpty(tv_guardian_isteacher.getText().toString()) &&!TextUtils.isEmpty(mTvGuardianship.getText().toString())) {
                    showLoading("数据上传中...");
                    StudentAddApi studentAddApi = RetrofitManager.getBaseRet().create(StudentAddApi.class);
                    // Sex and guardian-is-teacher are sent in their mapped "1"/"0" form from the
                    // fields, while every other value is taken from its view's text with
                    // surrounding whitespace removed.
                    Observable<ProBaseInfo> call = studentAddApi.postStudentAdd(User.getSchoolId(), classid, tv_name.getText().toString().trim(), mEdtStringSexy,
                            tv_birthday.getText().toString().trim(), tv_nation.getText().toString().trim(), tv_register_address.getText().toString().trim(),
                            tv_home_address.getText().toString().trim(), tv_guardian_name.getText().toString().trim(), tv_guardian_telephone.getText().toString().trim(),
                            mEdtStringIsTeacher, tv_work_address.getText().toString().trim(), tv_remark.getText().toString().trim(),mTvGuardianship.getText().toString().trim());
                    // The request runs on the IO scheduler and the result is delivered on the main
                    // thread, so the toasts, the event post and `finish` touch the UI safely.
                    call.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<ProBaseInfo>() {
                                @Override
                                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                                    // Adds the subscription to the activity's shared
                                    // `compositeDisposable` alongside its other requests.
                                    compositeDisposable.add(d);
                                }

                                @Override
                                public void onNext(@io.reactivex.annotations.NonNull ProBaseInfo value) {
                                    // Code 0 means added, code 1 means the class already has a
                                    // student with this name, and any other code is reported as a
                                    // general failure. Only code 0 closes the screen.
                                    if (value != null && value.getCode() == 0) {
                                        showShortSafe("添加学生成功");
                                        // Posts the `xyfcbackground` event so subscribers
                                        // elsewhere can react to the new student before this
                                        // screen closes.
                                        EventBus.getDefault().post(new MessageEvent("xyfcbackground"));
                                        finish();
                                    } else if (value != null && value.getCode() == 1) {
                                        showShortSafe("当前班级有同名学生,请修改姓名");
                                    } else {
                                        showShortSafe("添加学生失败");
                                    }
                                }

                                @Override
                                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                    // The loading dialog is dismissed on both the error path and
                                    // completion, so it does not stay up after a failed or
                                    // finished request.
                                    dismissLoading();
                                    rxJavaOnError(e);
                                }

                                @Override
                                public void onComplete() {
                                    dismissLoading();
                                }
                            });
                } else {
                    showShortSafe("带*号选项不能为空");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers to request code 1 are handled, and each branch reads `data.getExtras()`
        // under the key that goes with its result code.
        if (requestCode == 1) {
            if (resultCode == 3) {//更改姓名
                String mEdtStringName = data.getExtras().getString("name");
                tv_name.setText(mEdtStringName);
            } else if (resultCode == 4) {//更改性别
                // The displayed text is kept as returned, while the field is remapped for
                // submission. For example, a male choice shows as male in the view and leaves
                // `mEdtStringSexy` as "1".
                mEdtStringSexy = data.getExtras().getString("mSexy");
                tv_sexy.setText(mEdtStringSexy);
                if ("男".equals(mEdtStringSexy)) {
                    mEdtStringSexy = "1";
                } else if ("女".equals(mEdtStringSexy)) {
                    mEdtStringSexy = "0";
                }
            } else if (resultCode == 7) {//是否是老师
                // Same mapping as sex: a yes choice is shown as returned and stored as "1", a no
                // choice as "0".
                mEdtStringIsTeacher = data.getExtras().getString("isteacher");
                tv_guardian_isteacher.setText(mEdtStringIsTeacher);
                if ("是".equals(mEdtStringIsTeacher)) {
                    mEdtStringIsTeacher = "1";
                } else if ("否".equals(mEdtStringIsTeacher)) {
                    mEdtStringIsTeacher = "0";
                }
            } else if (resultCode == 5) {//更改姓名
                String mEdtStringName = data.getExtras().getString("name_one");
                tv_name.setText(mEdtStringName);
            } else if (resultCode == 8) {//更改民族
                String mEdtStringNation = data.getExtras().getString("nation");
                tv_nation.setText(mEdtStringNation);
            } else if (resultCode == 9) {//更改户口
                String mEdtStringRegisteAddress = data.getExtras().getString("registe_address");
                tv_register_address.setText(mEdtStringRegisteAddress);
            } else if (resultCode == 10) {//更改家庭地址
                String mEdtStringHomeAddress = data.getExtras().getString("home_address");
                tv_home_address.setText(mEdtStringHomeAddress);
            } else if (resultCode == 11) {//更改监护人姓名
                String mEdtStringGuardianName = data.getExtras().getString("guardian_name");
                tv_guardian_name.setText(mEdtStringGuardianName);
            } else if (resultCode == 12) {//更改监护人电话
                String mEdtStringGuardianTelephone = data.getExtras().getString("guardian_telephone");
                tv_guardian_telephone.setText(mEdtStringGuardianTelephone);
            } else if (resultCode == 13) {//更改监护人工作单位
                String mEdtStringWorkAddress = data.getExtras().getString("work_address");
                tv_work_address.setText(mEdtStringWorkAddress);
            } else if (resultCode == 6) {
                String mEdtStringRemark = data.getExtras().getString("remark");
                tv_remark.setText(mEdtStringRemark);
            }else if (resultCode == 16) {
                String mEdtStringGuardianShip = data.getExtras().getString("guardian_ship");
                mTvGuardianship.setText(mEdtStringGuardianShip);
            }
        }
    }
}
